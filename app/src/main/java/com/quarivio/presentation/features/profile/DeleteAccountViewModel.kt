/*
 * Runs the delete-account flow. The public action methods only post DeleteAccountEvent values
 * through sendEvent, and handleEvent sends each one to a private handler. DeleteAccount opens the
 * confirmation dialog, and ConfirmDelete carries out the deletion. Reasons the user toggles are
 * kept in DeleteAccountState and are read only when deletion is confirmed. The injected
 * ProfileViewModel is used to hide its sheet on cancel or confirm.
 */
package com.quarivio.presentation.features.profile

import com.quarivio.data.services.FacebookLoginManager
import com.quarivio.di.UserScope
import com.quarivio.domain.events.Event
import com.quarivio.domain.events.EventBus
import com.quarivio.domain.services.AuthService
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.BaseViewModel
import com.quarivio.presentation.common.UiSheet
import com.quarivio.presentation.navigation.NavigationRouter

import javax.inject.Inject

@UserScope
class DeleteAccountViewModel @Inject constructor(
    private val profileViewModel: ProfileViewModel,
    private val authService: AuthService,
    private val facebookLoginManager: FacebookLoginManager,
    eventBus: EventBus,
    navigationRouter: NavigationRouter,
) : BaseViewModel<DeleteAccountState, DeleteAccountEvent, DeleteAccountDialog, UiSheet>(
    initialState = DeleteAccountState.initial,
    eventBus = eventBus,
    navRouter = navigationRouter,
), DeleteAccountActions, DeleteAccountDialogActions {

    override suspend fun handleEvent(event: DeleteAccountEvent) {
        when (event) {
            is DeleteAccountEvent.WrappedBaseEvent -> this.handleBaseEvent(
                event.wrapped,
            )

            is DeleteAccountEvent.ToggleReason -> this.handleToggleReasonEvent(event.reason)
            DeleteAccountEvent.DeleteAccount -> this.handleDeleteAccountEvent()
            DeleteAccountEvent.ConfirmDelete -> this.handleConfirmDeleteEvent()
            DeleteAccountEvent.Cancel -> this.handleCancelEvent()
        }
    }

    /**
     * Lets BaseViewModel pass shared BaseEvent values through this class's own event type, and
     * handleEvent unwraps them to handleBaseEvent.
     */
    override fun wrapBaseEvent(event: BaseEvent): DeleteAccountEvent.WrappedBaseEvent = DeleteAccountEvent.WrappedBaseEvent(event)

    private fun handleCancelEvent() {
        profileViewModel.onHideSheet()
    }

    /**
     * Inside performBusyAction, the dialog and sheet are hidden first, then the account is deleted
     * and the Facebook session logged out. The reason events and the final Event.DeleteAccount are
     * sent only after those calls, so an exception from deleteAccount stops the rest of the block.
     */
    private suspend fun handleConfirmDeleteEvent() {
        performBusyAction {
            hideDialog()
            profileViewModel.onHideSheet()
            authService.deleteAccount()
            facebookLoginManager.logout()
            currentState.reasons.forEach {
                eventBus.send(Event.DeleteAccountReason(it.eventName))
            }
            eventBus.send(Event.DeleteAccount)
        }
    }

    private suspend fun handleDeleteAccountEvent() {
        showDialog(DeleteAccountDialog.Delete)
    }

    /**
     * Toggles membership: for reasons {A}, toggling A stores {} and toggling B stores {A, B}; the
     * result of remove or add goes into the copied state.
     */
    private suspend fun handleToggleReasonEvent(reason: Reason) {
        val state = currentState
        setState(
            state.copy(reasons = if (state.reasons.contains(reason)) state.reasons.remove(reason) else state.reasons.add(reason))
        )
    }

    /**
     * Each public action only posts an event, and the work happens later in handleEvent.
     */
    override fun toggleReason(reason: Reason) {
        sendEvent(DeleteAccountEvent.ToggleReason(reason))
    }

    override fun deleteAccount() {
        sendEvent(DeleteAccountEvent.DeleteAccount)
    }

    override fun cancelDelete() {
        sendEvent(DeleteAccountEvent.Cancel)
    }

    override fun confirmDelete() {
        sendEvent(DeleteAccountEvent.ConfirmDelete)
    }

}
