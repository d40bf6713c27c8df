/*
 * Animates the pager to the current step's index, suspending until the scroll finishes.
 */
package com.quarivio.presentation.features.onboarding

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToCurrentStep(
    pagerState: PagerState,
    state: OnboardingState,
) = pagerState.animateScrollToPage(state.currentStep.index)
