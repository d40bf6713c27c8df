/*
 * Events queued for the delete-account view model; ToggleReason carries the reason to add or
 * remove, and WrappedBaseEvent forwards a shared base event.
 */
package com.quarivio.presentation.features.profile

import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.UiEvent

sealed class DeleteAccountEvent : UiEvent {
    data object DeleteAccount : DeleteAccountEvent()

    data object ConfirmDelete : DeleteAccountEvent()

    class ToggleReason(val reason: Reason) : DeleteAccountEvent()

    data object Cancel : DeleteAccountEvent()

    class WrappedBaseEvent(val wrapped: BaseEvent) : DeleteAccountEvent()
}
