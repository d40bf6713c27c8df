/*
 * Forwards a PlaylistInfo to DiscoverActions.onRequestInfo, exposed as a plain one-argument
 * function value.
 */
package com.quarivio.presentation.features.discover

import com.quarivio.presentation.model.PlaylistInfo

private class PlaylistInfoRequestAction(
    private val actions: DiscoverActions,
) : (PlaylistInfo) -> Unit {
    override fun invoke(info: PlaylistInfo) = actions.onRequestInfo(info)
}
