/*
 * A no-argument function value that calls DiscoverActions.reloadTopics when invoked.
 */
package com.quarivio.presentation.features.discover

private class ReloadTopicsAction(
    private val actions: DiscoverActions,
) : () -> Unit {
    override fun invoke() = actions.reloadTopics()
}
