/*
 * Packages the Coach screen's navigation setup as a function over NavGraphBuilder, using the coach
 * holder and bottom-bar callback from outside.
 */
package com.quarivio.presentation

import androidx.navigation.NavGraphBuilder
import com.quarivio.presentation.navigation.Screen

class CoachNavGraph(
    private val components: UserComponents,
    private val onHideBottomBar: (Boolean) -> Unit
): (NavGraphBuilder)->Unit{
    override fun invoke(navTab: NavGraphBuilder) {
        Screen.Coach.buildNavigation(
            navTab, components.coachViewModelsHolder, onHideBottomBar
        )
    }
}
