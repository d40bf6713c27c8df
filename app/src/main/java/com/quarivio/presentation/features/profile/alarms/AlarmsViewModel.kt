/*
 * Runs the alarm settings screen: it loads the alarm configuration and liked audios into
 * AlarmsState, tracks the enabled flag from Settings, and runs debounced audio searches. Public
 * methods turn UI input into AlarmsEvent values through sendEvent, and handleEvent routes each one
 * to a private handler. The handlers update state, Settings, navigation and downloads.
 * updateAlarms saves the current state to Settings first, then either reschedules the alarm or
 * shows the denied-alarms dialog.
 */
package com.quarivio.presentation.features.profile.alarms

import android.os.Build
import androidx.lifecycle.viewModelScope
import com.quarivio.di.UserScope
import com.quarivio.domain.events.Event
import com.quarivio.domain.events.EventBus
import com.quarivio.domain.model.Audio
import com.quarivio.domain.other.Settings
import com.quarivio.domain.repositories.AudioRepository
import com.quarivio.domain.repositories.SearchService
import com.quarivio.domain.scheduler.Scheduler
import com.quarivio.domain.services.DownloadsManager
import com.quarivio.domain.services.ProfileService
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.features.profile.common.BaseAlarmsEvent
import com.quarivio.presentation.features.profile.common.BaseAlarmsViewModel
import com.quarivio.presentation.model.toAudioInfo
import com.quarivio.presentation.navigation.NavigationRouter
import com.quarivio.presentation.navigation.Screen
import com.quarivio.presentation.other.IntentHelper
import io.github.aakira.napier.Napier
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.collections.immutable.toPersistentSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@UserScope
class AlarmsViewModel @Inject constructor(
    private val searchService: SearchService,
    private val audioRepository: AudioRepository,
    private val downloadsManager: DownloadsManager<Audio, Audio.Id>,
    private val profileService: ProfileService,
    private val scheduler: Scheduler,
    private val settings: Settings,
    private val intentHelper: IntentHelper,
    eventBus: EventBus,
    navigationRouter: NavigationRouter
) : BaseAlarmsViewModel<AlarmsState, AlarmsEvent, AlarmsDeniedWarningDialog>(
    AlarmsState.initial, eventBus, navigationRouter), AlarmsActions {

    /**
     * A Channel created with no capacity argument is a rendezvous channel, so send suspends until
     * the debounced collector below takes the value.
     */
    private val queryChannel = Channel<String>()

    init {
        // Each emission replaces only alarmsEnabled, so a change saved to Settings from anywhere
        // shows up on this screen.
        viewModelScope.launch(Dispatchers.Main) {
            settings.isAlarmEnabled().collect {
                setState(currentState.copyState(alarmsEnabled = it))
            }
        }
        reload(false)
        // Refresh the liked audios whenever they change
        profileService.likedAudioChangedFlow.collectLaunched {
            val state = currentState
            val audios = profileService.getLikedAudios(false).map {
                it.toAudioInfo(downloadsManager.getStatus(it.id))
            }
            // currentState is read again after the suspending load, so a change made in the
            // meantime is not lost; only likedAudios is replaced.
            setState(currentState.copy(likedAudios = audios))
        }
        // Searches run only once typing has paused
        queryChannel.receiveAsFlow().debounce(500.milliseconds).collectLaunched {
            performSearch(it)
        }
    }

    private fun onCannotScheduleAlarms() {
        // On API 31 and later the user gets the denied-alarms dialog; older versions only log a
        // warning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            viewModelScope.launch {
                showDialog(AlarmsDeniedWarningDialog)
            }
        } else {
            Napier.w("Cannot set Alarms in old Android", tag = tag)
        }
    }

    /**
     * All four values are saved before the scheduler is called. updateAlarm runs when alarms are
     * off or scheduling is allowed; an enabled alarm that cannot be scheduled leads to the warning
     * instead.
     */
    override suspend fun updateAlarms() {
        val state = currentState
        settings.setAlarmDays(state.repeatDays)
        settings.setAlarmEnabled(state.alarmsEnabled)
        settings.setAlarmTime(state.alarmTime)
        // A null repeatAlarms is saved as not repeated.
        settings.setAlarmRepeated(state.repeatAlarms == true)
        if (state.alarmsEnabled && !scheduler.canScheduleAlarm()) {
            onCannotScheduleAlarms()
        } else {
            scheduler.updateAlarm()
        }
    }

    override suspend fun handleEvent(event: AlarmsEvent) {
        when (event) {
            is AlarmsEvent.WrappedAlarmsEvent -> handleAlarmsEvent(event.wrapped)
            is AlarmsEvent.WrappedBaseEvent -> handleBaseEvent(event.wrapped)
            is AlarmsEvent.SearchTextChanged -> handleSearchTextChangedEvent(event.text)
            is AlarmsEvent.ChooseAudio -> handleChooseAudioEvent(event.audio)
            is AlarmsEvent.PerformSearch -> handlePerformSearchEvent(event.query)
            AlarmsEvent.SelectAudio -> handleSelectAudioEvent()
            is AlarmsEvent.OpenAlarmsSettings -> handleOpenAlarmsSettings(event.open)
        }
    }

    /**
     * Called from the denied-alarms dialog. Alarms are switched off in both Settings and state
     * whatever the choice; the system alarm settings open only if requested and on API 31 or
     * later.
     */
    private suspend fun handleOpenAlarmsSettings(open: Boolean) {
        hideDialog()
        settings.setAlarmEnabled(false)
        setState(currentState.copyState(alarmsEnabled = false))
        if (open && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            intentHelper.openAlarmSettings()
        }
    }

    /**
     * The screen pops back before the download starts. The chosen id is saved, and AcAlarmOn
     * treats a null repeatAlarms as true.
     */
    private suspend fun handleChooseAudioEvent(audio: Audio) {
        val state = currentState
        setState(state.copy(audio = audio))
        navRouter.popBackStack()
        downloadsManager.download(audio)
        settings.setAlarmAudio(audio.id)
        eventBus.send(Event.AcAlarmOn(state.repeatAlarms ?: true, audio))
    }

    private suspend fun handlePerformSearchEvent(query: String) {
        performBusyAction {
            // A null audios list becomes empty results, which differs from a null searchResult
            // meaning no search is shown.
            val result = searchService.search(query, true)
            val audios = result.audios?.map {
                it.toAudioInfo(downloadsManager.getStatus(it.id))
            } ?: emptyList()
            setState(currentState.copy(busy = false, searchResult = audios))
        }
    }

    /**
     * Leaving the screen with no audio chosen turns alarms off, so an enabled alarm always has an
     * audio.
     */
    override suspend fun onPopBackstack() {
        if (currentState.audio == null) {
            enableAlarms(enable = false)
        }
    }

    private suspend fun handleSearchTextChangedEvent(text: String) {
        // A one-character query such as "a" is stored in state but never searched; "ab" is queued.
        // The send happens before the state update and may suspend until the collector receives
        // it.
        if (text.length > 1) {
            queryChannel.send(text)
        }
        // An empty query also clears the previous results
        if (text.isEmpty()) {
            setState(currentState.copy(searchText = text, searchResult = null))
        } else {
            setState(currentState.copy(searchText = text))
        }
    }

    private suspend fun handleSelectAudioEvent() {
        navRouter.navigate(Screen.Profile.Alarm.SelectAudio)
    }

    override fun wrapBaseEvent(event: BaseEvent): AlarmsEvent.WrappedBaseEvent = AlarmsEvent.WrappedBaseEvent(event)

    /**
     * Builds a whole new state from Settings and the repositories. This clears any search text and
     * results; force is passed only to getLikedAudios.
     */
    override suspend fun handleReloadEvent(force: Boolean) {
        val audioId = settings.getAlarmAudio()
        val audio = audioId?.let { audioRepository.getAudio(it) }
        val alarmsEnabled = settings.isAlarmEnabled().first()
        val alarmTime = settings.getAlarmTime()
        val repeatAlarms = settings.isAlarmRepeated()
        val repeatDays = settings.getAlarmDays().toPersistentSet()
        val searchText = ""
        val audios = profileService.getLikedAudios(force).map {
            it.toAudioInfo(downloadsManager.getStatus(it.id))
        }
        setState(AlarmsState(
            busy = false,
            alarmsEnabled = alarmsEnabled,
            alarmTime = alarmTime,
            repeatAlarms = repeatAlarms,
            repeatDays = repeatDays,
            audio = audio,
            searchText = searchText,
            likedAudios = audios,
            searchResult = null
        ))
    }

    /**
     * Only enabling is handled here. With scheduling allowed, an existing audio sends AcAlarmOn at
     * once; otherwise the user is sent to pick one. When scheduling is refused, the warning path
     * runs.
     */
    override fun onEnableAlarms(enable: Boolean) {
        val state = currentState
        if (enable) {
            if (scheduler.canScheduleAlarm()) {
                val audio = state.audio
                if (audio != null) {
                    eventBus.send(Event.AcAlarmOn(state.repeatAlarms ?: true, audio))
                } else {
                    selectAudio()
                }
            } else {
                onCannotScheduleAlarms()
            }
        }
    }

    override fun wrapAlarmsEvent(event: BaseAlarmsEvent): AlarmsEvent.WrappedAlarmsEvent =
        AlarmsEvent.WrappedAlarmsEvent(event)

    /**
     * Queued as an event, so navigation to the picker happens in handleSelectAudioEvent.
     */
    override fun selectAudio() {
        sendEvent(AlarmsEvent.SelectAudio)
    }

    /**
     * Each keystroke goes through handleSearchTextChangedEvent, which decides whether it feeds the
     * debounced search.
     */
    fun onSearchTextChanged(text: String) {
        sendEvent(AlarmsEvent.SearchTextChanged(text))
    }

    fun chooseAudio(audio: Audio) {
        sendEvent(AlarmsEvent.ChooseAudio(audio))
    }

    /**
     * Called only by the debounced collector, so the search runs through the same event path as
     * user actions.
     */
    private fun performSearch(query: String) {
        sendEvent(AlarmsEvent.PerformSearch(query))
    }

    /**
     * The open argument chooses between opening the system alarm settings and just dismissing.
     */
    fun openAlarmsSettings(open: Boolean) {
        sendEvent(AlarmsEvent.OpenAlarmsSettings(open))
    }
}
