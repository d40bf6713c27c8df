package com.quarivio.presentation.features.onboarding

/**
 * Supplies the current number of onboarding steps as the pager's page count.
 */
internal class StepsCountFunction(private val state: OnboardingState) : () -> Int {
    /**
     * Reads stepsCount on every call instead of capturing it once.
     */
    override fun invoke() = state.stepsCount
}
