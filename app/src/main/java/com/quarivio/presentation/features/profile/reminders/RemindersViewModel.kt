/*
 * Keeps the reminder settings screen in step with the stored profile configuration and writes the
 * user's changes back to it. Public actions only queue RemindersEvent values with sendEvent, and
 * handleEvent routes them to handlers. The toggle handlers copy the state and call updateAlarms,
 * which pushes a User.Reminders into a shared flow that saves it once three seconds pass with no
 * newer value. Every configuration emission reloads the state from the stored reminders, and
 * finishing setup saves at once and leaves the screen.
 */
package com.quarivio.presentation.features.profile.reminders

import com.quarivio.di.UserScope
import com.quarivio.domain.events.Event
import com.quarivio.domain.events.EventBus
import com.quarivio.domain.events.PaywallSource
import com.quarivio.domain.model.User
import com.quarivio.domain.services.ProfileService
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.UiDialog
import com.quarivio.presentation.features.profile.common.BaseAlarmsEvent
import com.quarivio.presentation.features.profile.common.BaseAlarmsViewModel
import com.quarivio.presentation.navigation.NavigationRouter
import com.soywiz.klock.Time
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toPersistentSet
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce

@UserScope
class RemindersViewModel @Inject constructor(
    private val profileService: ProfileService,
    eventBus: EventBus,
    navigationRouter: NavigationRouter,
) : BaseAlarmsViewModel<RemindersState, RemindersEvent, UiDialog>(
    RemindersState.initial,
    eventBus,
    navigationRouter,
), RemindersActions {

    init {
        // Each value from configurationFlow triggers reload(false), so the state follows whatever
        // configuration is current.
        profileService.configurationFlow.collectLaunched {
            reload(false)
        }
    }

    // Reminder changes are saved once they have settled for a few seconds.
    private val remindersFlow = MutableSharedFlow<User.Reminders>().also { flow ->
        flow.debounce(3.seconds).collectLaunched {
            // copy keeps every other configuration field and swaps only reminders, read at save
            // time rather than when the value was emitted.
            profileService.updateConfiguration(
                profileService.currentConfiguration.copy(reminders = it)
            )
        }
    }

    /**
     * The repeatDays set becomes a list for User.Reminders, and the toggles and time come straight
     * from currentState, so setState must run before this call to be included.
     */
    override suspend fun updateAlarms() {
        currentState.run {
            User.Reminders.withCurrentTimeZone(
                alarmsEnabled, alarmTime, repeatDays.toList(),
                notifyNewContent, sendDailyQuote,
            )
        }.also {
            remindersFlow.emit(it)
        }
    }

    override fun onEnableAlarms(enable: Boolean) {
        // Do nothing.
    }

    override suspend fun handleEvent(event: RemindersEvent) {
        when (event) {
            is RemindersEvent.WrappedBaseEvent -> handleBaseEvent(event.wrapped)
            is RemindersEvent.WrappedAlarmsEvent -> handleAlarmsEvent(event.wrapped)
            is RemindersEvent.NewContent -> handleNewContentEvent(event.notify)
            is RemindersEvent.DailyQuote -> handleDailyQuoteEvent(event.send)
            is RemindersEvent.FinishSetup -> handleFinishSetupEvent(event.save)
            RemindersEvent.SetupCompleted -> handleSetupCompletedEvent()
        }
    }

    /**
     * The onboarding event goes out before the paywall check for the first-run source.
     */
    private suspend fun handleSetupCompletedEvent() {
        // Notify about finished onboarding.
        eventBus.send(Event.OnboardingFinish)
        requiredElite(PaywallSource.FirstRun)
    }

    /**
     * This save is written at once and also replaces any pending debounced save, and it forces the
     * reminders on whatever alarmsEnabled holds.
     */
    private suspend fun handleFinishSetupEvent(save: Boolean) {
        // With save false nothing is written and the screen is simply popped.
        if (save) {
            // Save the reminders, switched on, before leaving.
            currentState.run {
                User.Reminders.withCurrentTimeZone(
                    isOn = true, alarmTime, repeatDays.toList(),
                    notifyNewContent, sendDailyQuote,
                )
            }.let { reminders ->
                profileService.updateConfiguration(
                    profileService.currentConfiguration.copy(reminders = reminders)
                )
                // Emitting the same value restarts the debounce, so an older pending value can no
                // longer overwrite this save.
                remindersFlow.emit(reminders)
            }
        }
        popBackStack()
    }

    private suspend fun handleDailyQuoteEvent(send: Boolean) {
        // Daily quote and new content follow the same pattern: update state first, then queue a
        // debounced save.
        setState(currentState.copy(sendDailyQuote = send))
        updateAlarms()
    }

    private suspend fun handleNewContentEvent(notify: Boolean) {
        setState(currentState.copy(notifyNewContent = notify))
        updateAlarms()
    }

    /**
     * force is not used; every reload rebuilds the whole state from the stored reminders. With no
     * reminders stored the screen shows alarms off at hour 9, no repeat days, new-content notices
     * on and daily quote off.
     */
    override suspend fun handleReloadEvent(force: Boolean) {
        profileService.currentConfiguration.reminders.let { reminders ->
            RemindersState(
                false,
                alarmsEnabled = reminders?.isOn ?: false,
                alarmTime = reminders?.time ?: Time(9),
                null,
                repeatDays = reminders?.weekdays?.toPersistentSet() ?: persistentSetOf(),
                notifyNewContent = reminders?.newContent ?: true,
                sendDailyQuote = reminders?.dailyQuote ?: false,
            )
        }.let {
            setState(it)
        }
    }

    /**
     * Wrapping lets base events travel through RemindersEvent so handleEvent can hand them back to
     * handleBaseEvent.
     */
    override fun wrapBaseEvent(event: BaseEvent) = RemindersEvent.WrappedBaseEvent(event)

    override fun wrapAlarmsEvent(event: BaseAlarmsEvent) = RemindersEvent.WrappedAlarmsEvent(event)

    override fun notifyOnNewContent(notify: Boolean) {
        sendEvent(RemindersEvent.NewContent(notify))
    }

    override fun sendDailyQuote(send: Boolean) {
        sendEvent(RemindersEvent.DailyQuote(send))
    }

    override fun finishSetup(save: Boolean) {
        sendEvent(RemindersEvent.FinishSetup(save))
    }

    override fun onSetupCompleted() {
        sendEvent(RemindersEvent.SetupCompleted)
    }

}
