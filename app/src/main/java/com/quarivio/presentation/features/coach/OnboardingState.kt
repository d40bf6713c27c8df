/*
 * Immutable onboarding screen state, holding a busy flag, the selectable personas and whether the
 * button is enabled.
 */
package com.quarivio.presentation.features.coach

import com.quarivio.presentation.common.BaseUiState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class OnboardingState(
    override val busy: Boolean,
    val personas: ImmutableList<SelectablePersona>,
    val enableButton: Boolean
): BaseUiState<OnboardingState> {

    /**
     * Changes only busy, leaving personas and enableButton as they were.
     */
    override fun withBusy(busy: Boolean): OnboardingState {
        return copy(busy = busy)
    }

    companion object {

        /**
         * Starts idle, with an empty persona list and the button disabled.
         */
        val initial = OnboardingState(
            busy = false,
            personas = persistentListOf(),
            enableButton = false
        )
    }
}
