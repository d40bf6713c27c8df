/*
 * Adapts DiscoverActions.playFromSearchResults to a two-argument function, passing the list as
 * tracks and startIndex as index.
 */
package com.quarivio.presentation.features.discover

import com.quarivio.presentation.model.AudioInfo

private class PlayFromSearchResultsAction(
    private val actions: DiscoverActions,
) : (List<AudioInfo>, Int) -> Unit {
    override fun invoke(playlist: List<AudioInfo>, startIndex: Int) =
        actions.playFromSearchResults(tracks = playlist, index = startIndex)
}
