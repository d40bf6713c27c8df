/*
 * Carries the user's answer to the update prompt, or wraps a shared base event so it fits this
 * sealed type.
 */
package com.quarivio.presentation.features.selfupdate

import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.UiEvent

sealed class SelfUpdateEvent : UiEvent {
    class OnConfirm(val confirm: Boolean) : SelfUpdateEvent()
    class WrappedBaseEvent(val wrapped: BaseEvent) : SelfUpdateEvent()
}
