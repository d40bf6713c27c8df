/*
 * Base ViewModel that holds screen state, an optional dialog and an optional sheet as StateFlows,
 * and routes UI events through one internal event stream. Public actions such as popBackStack wrap
 * a BaseEvent into the subclass's event type and send it, and the subclass's handleEvent receives
 * it, where handleBaseEvent can handle the shared cases. Coroutines started through
 * collectLaunched or safeLaunch run in viewModelScope and report failures other than cancellation
 * to the EventBus as Event.UnhandledException. Elite-only actions navigate to the subscription
 * screen and wait on the bus for the result.
 */
package com.quarivio.presentation.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarivio.domain.events.Event
import com.quarivio.domain.events.EventBus
import com.quarivio.domain.events.PaywallSource
import com.quarivio.domain.model.Membership
import com.quarivio.presentation.navigation.NavigationRouter
import com.quarivio.presentation.navigation.Screen
import io.github.aakira.napier.Napier
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel<S : BaseUiState<S>, E : UiEvent, D : UiDialog, Sh : UiSheet>(
    initialState: S,
    val eventBus: EventBus,
    val navRouter: NavigationRouter
) : ViewModel() {

    protected open val tag = BaseViewModel::class.simpleName

    private val _uiState = MutableStateFlow(initialState)
    private val _dialog = MutableStateFlow<D?>(null)
    val dialog = _dialog.asStateFlow()

    private val _sheet = MutableStateFlow<Sh?>(null)
    val sheet = _sheet.asStateFlow()

    val uiState = _uiState.asStateFlow()

    /**
     * The setter writes the StateFlow directly, so overrides of setState are not called when
     * assigning currentState.
     */
    var currentState: S
        get() = uiState.value
        set(value) {
            _uiState.value = value
        }

    val activeDialog: D?
        get() = dialog.value

    val activeSheet: Sh?
        get() = sheet.value

    open suspend fun setState(state: S) {
        _uiState.emit(state)
    }

    suspend fun showDialog(dialog: D) {
        _dialog.emit(dialog)
    }

    protected suspend fun hideDialog() {
        _dialog.emit(null)
    }

    protected suspend fun showSheet(sheet: Sh) {
        _sheet.emit(sheet)
    }

    suspend fun hideSheet() {
        _sheet.emit(null)
    }

    /**
     * Runs action at once for Elite members; otherwise opens the paywall and suspends until an
     * Event.EliteGranted arrives on the bus, running action only when its succeeded flag is true.
     */
    protected open suspend fun requiredElite(source: PaywallSource, action: SuspendAction = { }) {
        Napier.d("Required Elite for $source", tag = tag)
        if (Membership.isElite()) {
            Napier.d("Elite is granted", tag = tag)
            action()
        } else {
            navRouter.navigate(Screen.SubscriptionPlans(source))
            // Wait for the paywall result, then stop listening to the bus
            val succeeded = suspendCoroutine { cont ->
                subscribeBusEvents {
                    // Other bus events are ignored; cancel() stops this collector so it neither
                    // resumes the continuation twice nor keeps listening after the result.
                    if (it is Event.EliteGranted) {
                        cont.resumeWith(Result.success(it.succeeded))
                        cancel()
                    }
                }
            }

            if (succeeded) {
                action()
            }
        }
    }

    /**
     * The finally block clears busy even if action throws, and only emits when busy is still set,
     * so an action that already cleared it causes no extra state emission.
     */
    protected suspend fun performBusyAction(action: SuspendAction) {
        try {
            setState(currentState.withBusy(true))
            action()
        } finally {
            if (currentState.busy) {
                setState(currentState.withBusy(false))
            }
        }
    }

    protected suspend fun handleBaseEvent(event: BaseEvent) {
        when (event) {
            is BaseEvent.ShowSubscriptionPlans -> handleShowSubscriptionPlanEvent(event.source)
            BaseEvent.PopBackstack -> handlePopBackstackEvent()
            BaseEvent.OnHideDialog -> hideDialog()
            BaseEvent.OnHideSheet -> hideSheet()
        }
    }

    /**
     * Converts a shared BaseEvent into the subclass's event type so the public actions below can
     * go through the same stream as screen-specific events.
     */
    protected abstract fun wrapBaseEvent(event: BaseEvent): E

    private suspend fun handleShowSubscriptionPlanEvent(source: PaywallSource) {
        navRouter.navigate(Screen.SubscriptionPlans(source))
    }

    protected open suspend fun onPopBackstack() { }

    private suspend fun handlePopBackstackEvent() {
        navRouter.popBackStack()
        onPopBackstack()
    }

    private fun handleException(throwable: Throwable) {
        eventBus.send(Event.UnhandledException(throwable))
    }

    protected fun <T> Flow<T>.collectLaunched(
        context: CoroutineContext = Dispatchers.Main.immediate,
        action: SuspendAction1<T>
    ) {
        // CancellationException is rethrown so cancellation ends collection; any other exception
        // from action is reported and collection goes on with the next value.
        viewModelScope.launch(context) {
            collect {
                try {
                    action(this, it)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    handleException(e)
                }
            }
        }
    }

    /**
     * Returns the Job so callers can cancel or join it; failures are reported the same way as in
     * collectLaunched.
     */
    protected fun safeLaunch(action: SuspendAction): Job {
        return viewModelScope.launch {
            try {
                action()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                handleException(e)
            }
        }
    }

    /**
     * Must be declared before the init block, because property initializers and init blocks run in
     * source order and subscribeEvents reads this field.
     */
    private val eventFlow = MutableSharedFlow<E>()

    init {
        subscribeEvents()
    }

    private fun subscribeEvents() {
        // Each event is handled in its own coroutine, so a slow handler does not hold up later
        // events, and handlers may overlap.
        eventFlow.collectLaunched {
            safeLaunch {
                handleEvent(it)
            }
        }
    }

    protected fun subscribeMembership(
        context: CoroutineContext = Dispatchers.Main.immediate,
        action: SuspendAction1<Membership.Enabled?>
    ) {
        Membership.enabledFlow.collectLaunched(context, action)
    }

    protected fun subscribeBusEvents(action: SuspendAction1<Event>) {
        eventBus.eventsFlow.collectLaunched(action = action)
    }

    /**
     * The shared flow has no replay, so emitted events reach only collectors already subscribed;
     * launching lets callers send without suspending.
     */
    protected fun sendEvent(event: E) {
        viewModelScope.launch {
            eventFlow.emit(event)
        }
    }

    protected abstract suspend fun handleEvent(event: E)

    /**
     * These UI entry points only queue a wrapped BaseEvent, so the actual handling happens
     * asynchronously in handleEvent.
     */
    fun onHideDialog() {
        sendEvent(wrapBaseEvent(BaseEvent.OnHideDialog))
    }

    fun onHideSheet() {
        sendEvent(wrapBaseEvent(BaseEvent.OnHideSheet))
    }

    fun popBackStack() {
        sendEvent(wrapBaseEvent(BaseEvent.PopBackstack))
    }

    fun showSubscriptionPlans(source: PaywallSource) {
        sendEvent(wrapBaseEvent(BaseEvent.ShowSubscriptionPlans(source)))
    }
}
