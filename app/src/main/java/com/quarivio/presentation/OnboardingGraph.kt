package com.quarivio.presentation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.quarivio.presentation.navigation.Screen

/**
 * Onboarding sub graph.
 */
internal fun OnboardingGraph(
    navHostController: NavHostController,
    activity: MainActivity,
): NavGraphBuilder.() -> Unit = {
    Screen.Onboarding.buildNavigation(
        navHostController,
        this,
        activity.onboardingViewModel,
        activity.loginViewModel,
    )
}
