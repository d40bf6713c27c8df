/*
 * Adds the Discover screen's navigation to whatever NavGraphBuilder it is invoked with, using the
 * discover holder.
 */
package com.quarivio.presentation

import androidx.navigation.NavGraphBuilder
import com.quarivio.presentation.navigation.Screen

class DiscoverNavGraph(private val components: UserComponents): (NavGraphBuilder)->Unit{
    override fun invoke(navTab: NavGraphBuilder) {
        Screen.Discover.buildNavigation(navTab, components.discoverViewModelsHolder)
    }
}
