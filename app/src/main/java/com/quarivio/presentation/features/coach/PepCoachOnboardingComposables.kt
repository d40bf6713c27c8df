/*
 * Provides two previews for the PepCoach onboarding flow: one renders CoachesContent alone and one
 * renders the full PepCoachOnboardingContent. Both use the same three sample creators, with the
 * first and third marked true and the middle one false. Both pass callbacks that do nothing.
 */
package com.quarivio.presentation.features.coach

import androidx.compose.runtime.Composable
import com.quarivio.domain.model.Creator
import com.quarivio.presentation.common.forPreview
import kotlinx.collections.immutable.persistentListOf

/** Shared composable lambdas of the PepCoach onboarding previews. */
internal object PepCoachOnboardingComposables {

    /**
     * The persona list is written out again, not shared, in pepCoachOnboardingPreview, so editing
     * one preview leaves the other unchanged. The trailing {} is a no-op callback.
     */
    @Suppress("ktlint")
    internal val coachesPreview: @Composable () -> Unit = {
        CoachesContent(
            persistentListOf(
                SelectablePersona(
                    Creator.forPreview("Gary Vaynerchuk", "Businesman"),
                    true,
                ),
                SelectablePersona(
                    Creator.forPreview("Tony Robbins", "Motivator"),
                    false,
                ),
                SelectablePersona(
                    Creator.forPreview("Jim Carrey", "Actor and activist"),
                    true,
                ),
            ),
            {},
        )
    }

    /**
     * Wraps the persona list in OnboardingState, with false for both Boolean arguments.
     */
    @Suppress("ktlint")
    internal val pepCoachOnboardingPreview: @Composable () -> Unit = {
        PepCoachOnboardingContent(
            OnboardingState(
                false,
                persistentListOf(
                    SelectablePersona(
                        Creator.forPreview("Gary Vaynerchuk", "Businesman"),
                        true,
                    ),
                    SelectablePersona(
                        Creator.forPreview("Tony Robbins", "Motivator"),
                        false,
                    ),
                    SelectablePersona(
                        Creator.forPreview("Jim Carrey", "Actor and activist"),
                        true,
                    ),
                ),
                false,
            ),
            object : OnboardingActions {
                // Reload, index clicks and confirm have no effect in the preview.
                override fun reload() {}
                override fun onClick(index: Int) {}
                override fun confirm() {}
                override fun popBackStack() {}
            },
        )
    }
}
