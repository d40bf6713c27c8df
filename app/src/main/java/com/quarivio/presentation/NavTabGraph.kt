package com.quarivio.presentation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import com.quarivio.presentation.navigation.Screen

/**
 * Lambda which builds the navigation routes for a nav tab controller.
 */
internal fun NavTabGraph(
    builder: NavGraphBuilder.() -> Unit,
    components: UserComponents,
    activity: MainActivity,
    onHideBottomBar: (Boolean) -> Unit,
    lastRoute: MutableState<String>,
    isInitialized: MutableState<Boolean>,
): NavGraphBuilder.() -> Unit = {

    // Invoke the actual builder for the respective nav controller aka tab.
    builder()

    // Modal Routes
    // ------------------------------------------------------------------------

    Screen.SubscriptionPlans.buildNavigation(
        this,
        components.subscribeViewModel,
            NavTabOnAppearFirst(onHideBottomBar, lastRoute)
    )

    Screen.Quotes.buildNavigation(
        this,
        components.quotesViewModel,
        activity.eventBus,
            NavTabOnAppearSecond(onHideBottomBar, lastRoute)
    )

    // Notify tab is fully initialized.
    isInitialized.value = true
}
