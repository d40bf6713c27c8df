/*
 * Adds the MyLibrary screen's navigation to a NavGraphBuilder, drawing on both the library and
 * profile holders of the components and passing the bottom-bar callback through.
 */
package com.quarivio.presentation

import androidx.navigation.NavGraphBuilder
import com.quarivio.presentation.navigation.Screen

class MyLibraryNavGraph(
    private val components: UserComponents,
    private val onHideBottomBar: (Boolean) -> Unit
): (NavGraphBuilder)->Unit{
    override fun invoke(navTab: NavGraphBuilder) {
        Screen.MyLibrary.buildNavigation(
            navTab, components.libraryViewModelsHolder, components.profileViewModelsHolder, onHideBottomBar
        )
    }
}
