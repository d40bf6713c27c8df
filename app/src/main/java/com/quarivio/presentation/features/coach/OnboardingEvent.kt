/*
 * Onboarding UI events. OnClick carries an item index, and WrappedBaseEvent routes a shared
 * BaseEvent through this type.
 */
package com.quarivio.presentation.features.coach

import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.UiEvent

sealed class OnboardingEvent: UiEvent {
    data object Confirm: OnboardingEvent()
    data object Reload: OnboardingEvent()
    class OnClick(val index: Int): OnboardingEvent()
    class WrappedBaseEvent(val wrapped: BaseEvent): OnboardingEvent()
}
