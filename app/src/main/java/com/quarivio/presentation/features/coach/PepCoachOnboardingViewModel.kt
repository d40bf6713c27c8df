/*
 * Drives a coach-selection screen. It loads personas from ChatService as unselected entries,
 * toggles an entry's selection on click, and on confirm creates one chat room per selected
 * persona. UI calls go through the OnboardingActions methods, which post events through sendEvent,
 * and handleEvent then routes each one to a private handler. Loading and confirming both run
 * inside performBusyAction, and confirming reloads the injected RoomsViewModel before popping
 * back.
 */
package com.quarivio.presentation.features.coach

import androidx.lifecycle.viewModelScope
import com.quarivio.di.UserScope
import com.quarivio.domain.events.CoachSource
import com.quarivio.domain.events.Event
import com.quarivio.domain.events.EventBus
import com.quarivio.domain.services.ChatService
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.BaseViewModel
import com.quarivio.presentation.common.UiDialog
import com.quarivio.presentation.common.UiSheet
import com.quarivio.presentation.navigation.NavigationRouter
import javax.inject.Inject
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

@UserScope
class PepCoachOnboardingViewModel @Inject constructor(
    private val chatService: ChatService,
    private val roomsViewModel: RoomsViewModel,
    eventBus: EventBus,
    navRouter: NavigationRouter,
) : BaseViewModel<OnboardingState, OnboardingEvent, UiDialog, UiSheet>(OnboardingState.initial, eventBus, navRouter),
    OnboardingActions {

    override suspend fun handleEvent(event: OnboardingEvent) = when (event) {
        is OnboardingEvent.WrappedBaseEvent -> handleBaseEvent(event.wrapped)
        is OnboardingEvent.Reload -> handleReloadEvent()
        is OnboardingEvent.OnClick -> handleOnClick(event.index)
        is OnboardingEvent.Confirm -> handleConfirmEvent()
    }

    /**
     * The events for all selected personas are sent before any room is created. With nothing
     * selected, awaitAll on an empty list returns at once, so only the reload and the pop happen.
     */
    private suspend fun handleConfirmEvent() {
        performBusyAction {
            val selected = currentState.personas.filter { it.selected }
            selected.forEach { selectable ->
                eventBus.send(Event.CoachContactAdded(selectable.persona.title, CoachSource.Onboarding))
            }
            selected
                .map { selectable ->
                    viewModelScope.async { chatService.createRoom(selectable.persona.id) }
                }
                .awaitAll()
            // This runs only after every createRoom call has finished, so the reloaded room list
            // can include the new rooms.
            roomsViewModel.reload()
            popBackStack()
        }
        eventBus.send(Event.CoachOnboardingFinish)
    }

    private suspend fun handleOnClick(index: Int) {
        currentState.let { state ->
            val current = state.personas[index]
            // The flag is flipped in place on the persona entry. enableButton is then true while
            // at least one entry is selected; for example, clicking the only selected entry sets
            // it to false.
            current.selected = !current.selected
            setState(state.copy(enableButton = state.personas.any { it.selected }))
        }
    }

    private suspend fun handleReloadEvent() {
        eventBus.send(Event.CoachOnboardingStart)
        performBusyAction {
            // Each reload replaces the list with fresh entries, which clears any earlier
            // selections.
            currentState.let { state ->
                setState(state.copy(
                    false,
                    personas = chatService.getPersonas().map { SelectablePersona(it, false) }.toPersistentList(),
                ))
            }
        }
    }

    override fun wrapBaseEvent(event: BaseEvent) = OnboardingEvent.WrappedBaseEvent(event)

    override fun onClick(index: Int) = sendEvent(OnboardingEvent.OnClick(index))

    override fun reload() = sendEvent(OnboardingEvent.Reload)

    override fun confirm() = sendEvent(OnboardingEvent.Confirm)

}
