/*
 * Adapts back navigation on the actions into a plain no-argument callback.
 */
package com.quarivio.presentation.features.library.playlists

private class PopBackStackAction(
    private val actions: CustomPlaylistActions
) : () -> Unit {
    override operator fun invoke() {
    (actions::popBackStack)()
}
}
