/*
 * Drives the onboarding wizard: each OnboardingActions callback wraps its arguments in an
 * OnboardingEvent, and handleEvent routes it to a handler that copies currentState into a new
 * state through setState. Reload fetches onboarding topics and prime creators in parallel. The
 * topic and speaker steps toggle items and unlock later steps. Finish builds OnboardingResults
 * from the chosen speakers, the subscribed topics and optional reminders, plays a timed fake
 * progress bar and then moves to login. Analytics events go to the event bus at the start, on each
 * page view and on each continue tap.
 */
package com.quarivio.presentation.features.onboarding

import com.quarivio.domain.events.Event
import com.quarivio.domain.model.Creator
import androidx.lifecycle.viewModelScope
import com.quarivio.di.NoAuthScope
import com.quarivio.domain.events.EventBus
import com.quarivio.domain.events.OnboardingPage
import com.quarivio.domain.model.User
import com.quarivio.domain.repositories.AudioRepository
import com.quarivio.domain.repositories.CreatorRepository
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.BaseViewModel
import com.quarivio.presentation.common.UiDialog
import com.quarivio.presentation.common.UiSheet
import com.quarivio.presentation.model.toInfo
import com.quarivio.presentation.navigation.NavigationRouter
import com.quarivio.presentation.navigation.Screen
import com.soywiz.klock.DayOfWeek
import com.soywiz.klock.Time
import com.soywiz.klock.TimeSpan
import com.soywiz.klock.plus
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

/**
 * Every creator starts unselected, so the speaker step opens with nothing chosen.
 */
fun Creator.toInfo(): CreatorInfo = CreatorInfo(creator = this, selected = false)

/**
 * Analytics numbers steps from one: Topics (index 0) reports 1, Speakers 2 and Reminders 3.
 */
private fun Event.Companion.OnboardingTapContinue(
    step: Step,
    options: List<String>,
) = Event.OnboardingTapContinue(number = step.index + 1, options = options)

@NoAuthScope
class OnboardingViewModel @Inject constructor(
    private val audioRepository: AudioRepository,
    private val creatorRepository: CreatorRepository,
    eventBus: EventBus,
    navigationRouter: NavigationRouter
) : BaseViewModel<OnboardingState, OnboardingEvent, UiDialog, UiSheet>(
    initialState = OnboardingState.Initial,
    eventBus = eventBus,
    navRouter = navigationRouter
), OnboardingActions {

    ///////////////////////////////////////////////////////////////////////////
    // Logging
    ///////////////////////////////////////////////////////////////////////////

    override val tag = "OnboardingViewModel"

    ///////////////////////////////////////////////////////////////////////////
    // Public Properties
    ///////////////////////////////////////////////////////////////////////////

    var results: OnboardingResults? = null
        // Filled only by the Finish handler. It is reset to null when the flow restarts or the
        // user goes straight to sign in, so a stale result never outlives a new attempt.
        private set

    ///////////////////////////////////////////////////////////////////////////
    // Public Methods
    ///////////////////////////////////////////////////////////////////////////

    fun reload() {
        // Goes through the event queue like every UI action, so the reload is handled by
        // handleEvent rather than run inline.
        sendEvent(OnboardingEvent.Reload)
    }

    ///////////////////////////////////////////////////////////////////////////
    // BaseViewModel
    ///////////////////////////////////////////////////////////////////////////

    override fun wrapBaseEvent(event: BaseEvent) = OnboardingEvent.WrappedBaseEvent(event)

    override suspend fun handleEvent(event: OnboardingEvent) {
        when (event) {
            is OnboardingEvent.WrappedBaseEvent -> handleBaseEvent(event.wrapped)
            OnboardingEvent.StartOnboarding -> handleStartOnboardingEvent()
            OnboardingEvent.SignIn -> handleSignInEvent()
            is OnboardingEvent.OnPageChanged -> handleOnPageChangedEvent(event.page)
            is OnboardingEvent.OnClickTopic -> handleOnClickTopicEvent(event.index)
            OnboardingEvent.OnClickTopicsNext -> handleOnClickTopicsNextEvent()
            is OnboardingEvent.OnClickSpeaker -> handleOnClickSpeakerEvent(event.index)
            OnboardingEvent.OnClickSpeakersNext -> handleOnClickSpeakersNextEvent()
            OnboardingEvent.Reload -> handleReloadEvent()
            is OnboardingEvent.OnReminderDayClick -> handleOnReminderDayClickEvent(event.dayOfWeek)
            is OnboardingEvent.OnReminderTimeChanged -> handleOnReminderTimeChangedEvent(event.time)
            is OnboardingEvent.OnNotifyOfNewContent -> handleOnNotifyOfNewContentEvent(event.notify)
            is OnboardingEvent.OnSendQuoteChanged -> handleOnSendQuoteChangedEvent(event.sendQuote)
            is OnboardingEvent.Finish -> handleFinishEvent(event.setReminder)
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Event Handlers
    ///////////////////////////////////////////////////////////////////////////

    private suspend fun handleStartOnboardingEvent() {
        results = null

        // The loaded topic and speaker lists are kept but cleared of choices, so a restart needs
        // no new fetch. progress and animationDuration are left as they are.
        val currentState = currentState
        setState(
            currentState.copy(
                stepsCount = 1,
                currentStep = Step.Topics,
                topics = currentState.topics.map { it.copy(subscribed = false) }.toPersistentList(),
                topicsSelected = false,
                speakers = currentState.speakers.map { it.copy(selected = false) }.toPersistentList(),
                speakersSelected = false,
                reminderTime = Time(9, 0),
                reminderDays = persistentSetOf(
                    DayOfWeek.Monday,
                    DayOfWeek.Thursday,
                    DayOfWeek.Wednesday,
                    DayOfWeek.Tuesday,
                    DayOfWeek.Friday
                ),
                notifyNewContent = true,
                sendQuote = false
            )
        )

        // State is reset before navigating, so the wizard opens on Topics with one step unlocked.
        navRouter.navigate(Screen.Onboarding.Wizard)
    }

    private suspend fun handleSignInEvent() {
        results = null
        navRouter.navigate(Screen.Onboarding.Login)
    }

    private suspend fun handleOnPageChangedEvent(page: Int) {
        // The page number indexes Step.entries, whose order matches each step's index. Page 2
        // gives Reminders, reported as OnboardingPage.Reminder. A page outside 0..3 throws
        // IndexOutOfBoundsException.
        val step = Step.entries[page]
        setState(currentState.copy(currentStep = step))
        eventBus.send(Event.OnboardingPageView(step.page))
    }

    private suspend fun handleOnClickTopicEvent(index: Int) {
        val currentState = currentState
        // Flips only the tapped row. An index that matches no row leaves the list unchanged.
        val topics = currentState.topics
            .mapIndexed { i, info -> if (index == i) info.copy(subscribed = !info.subscribed) else info }
            .toPersistentList()

        val someTopicSubscribed = topics.any { it.subscribed }

        setState(
            currentState.copy(
                stepsCount = if (someTopicSubscribed) currentState.stepsCount else 1,
                topics = topics,
                topicsSelected = someTopicSubscribed
            )
        )
    }

    private suspend fun handleOnClickTopicsNextEvent() {
        val currentState = currentState
        eventBus.send(
            Event.OnboardingTapContinue(
                step = Step.Topics,
                options = currentState.topics.map { it.id.value.toString() }
            )
        )

        setState(
            currentState.copy(
                stepsCount = maxOf(currentState.stepsCount, 2),
                currentStep = Step.Speakers
            )
        )
    }

    private suspend fun handleOnClickSpeakerEvent(index: Int) {
        val currentState = currentState
        val speakersList = currentState.speakers
            .mapIndexed { i, info -> if (index == i) info.copy(selected = !info.selected) else info }
            .toPersistentList()

        // Same rule as topics, but the fallback is 2, so clearing every speaker locks only the
        // Reminders step.
        val someSpeakerSelected = speakersList.any { it.selected }

        setState(
            currentState.copy(
                stepsCount = if (someSpeakerSelected) currentState.stepsCount else 2,
                speakers = speakersList,
                speakersSelected = someSpeakerSelected
            )
        )
    }

    private suspend fun handleOnClickSpeakersNextEvent() {
        val currentState = currentState
        eventBus.send(
            Event.OnboardingTapContinue(
                step = Step.Speakers,
                options = currentState.speakers.map { it.creator.id.value.toString() }
            )
        )

        // Reminders is the last reachable step, so the count is set to 3 directly.
        setState(
            currentState.copy(
                stepsCount = 3,
                currentStep = Step.Reminders
            )
        )
    }

    private suspend fun handleReloadEvent() {
        // The snapshot is taken before the fetch, and the final copy is built from it, so changes
        // made while loading are overwritten. busy is written false in that same copy.
        val state = currentState

        performBusyAction {
            // Both fetches start in viewModelScope before either is awaited, so they run at the
            // same time. A failure in either is rethrown at its await.
            val topicsDeferred = viewModelScope.async {
                // Only onboarding topics are kept, ordered by highest score first. Requested, as on
                // a fresh install the cache holds only the default topic.
                audioRepository.getAudioTopics(force = true)
                    .filter { it.onboarding }
                    .sortedByDescending { it.score }
                    .map { it.toInfo(false) }
                    .toPersistentList()
            }

            val speakersDeferred = viewModelScope.async {
                creatorRepository.getPrimeCreators()
                    .map { it.toInfo() }
                    .toPersistentList()
            }

            setState(
                state.copy(
                    busy = false,
                    topics = topicsDeferred.await(),
                    speakers = speakersDeferred.await(),
                    progress = 0f
                )
            )
        }

        // Analytics for the start and the Welcome page are sent only after the busy action
        // returns.
        eventBus.send(Event.OnboardingStart)
        eventBus.send(Event.OnboardingPageView(OnboardingPage.Welcome))
    }

    private suspend fun handleOnReminderDayClickEvent(dayOfWeek: DayOfWeek) {
        val currentState = currentState
        var days = currentState.reminderDays
        // The persistent set returns a new set on add or remove, and the state receives that copy.
        days = if (days.contains(dayOfWeek)) days.remove(dayOfWeek) else days.add(dayOfWeek)
        setState(currentState.copy(reminderDays = days))
    }

    private suspend fun handleOnReminderTimeChangedEvent(time: Time) {
        // Shifting by two and a half minutes before truncating rounds to the nearest five minutes
        val shifted = time + TimeSpan(150_000.0)
        // For example, 9:58 plus 2:30 is 10:00:30, which becomes 10:00. 9:57 plus 2:30 is 9:59:30,
        // and 59 / 5 * 5 gives 9:55.
        val roundedTime = Time(shifted.hour, shifted.minute / 5 * 5)

        setState(currentState.copy(reminderTime = roundedTime))
    }

    private suspend fun handleOnNotifyOfNewContentEvent(notify: Boolean) {
        setState(currentState.copy(notifyNewContent = notify))
    }

    private suspend fun handleOnSendQuoteChangedEvent(sendQuote: Boolean) {
        setState(currentState.copy(sendQuote = sendQuote))
    }

    private suspend fun handleFinishEvent(setReminder: Boolean) {
        // One snapshot feeds the analytics, the results and the progress states, so later changes
        // cannot mix into them.
        val eventState = currentState
        eventBus.send(
            Event.OnboardingTapContinue(
                step = Step.Reminders,
                options = if (setReminder) {
                    // When reminders are declined, the continue event carries no options.
                    eventState.reminderDays.map { it.toString() }
                } else {
                    emptyList()
                }
            )
        )

        eventBus.send(Event.OnboardingPageView(OnboardingPage.Loading))

        // Only selected speakers are sent. reminders stays null when the user declines, and the
        // time zone is taken from the device at this moment.
        val configuration = User.Configuration(
            speakers = eventState.speakers
                .filter { it.selected }
                .map { it.creator.id },
            reminders = if (setReminder) {
                User.Reminders.withCurrentTimeZone(
                    isOn = true,
                    time = eventState.reminderTime,
                    weekdays = eventState.reminderDays.toList(),
                    newContent = eventState.notifyNewContent,
                    dailyQuote = eventState.sendQuote
                )
            } else {
                null
            }
        )

        // Results are stored before navigating, so they are ready by the time the finish screen
        // shows.
        results = OnboardingResults(
            configuration = configuration,
            topics = eventState.topics
                .filter { it.subscribed }
                .map { it.id }
        )

        navRouter.navigate(Screen.Onboarding.Finish)
        // Suspends this handler for about six seconds while the bar animates.
        simulateProgress(eventState)
    }

    ///////////////////////////////////////////////////////////////////////////
    // Helpers
    ///////////////////////////////////////////////////////////////////////////

    private suspend fun simulateProgress(eventState: OnboardingState) {
        // Fake loading progress shown before moving on to sign in
        setState(
            eventState.copy(
                progress = 0.86f,
                animationDuration = 3.5.seconds
            )
        )

        delay(4.seconds)

        setState(
            eventState.copy(
                progress = 1f,
                animationDuration = 1.seconds
            )
        )

        delay(2.seconds)

        // Runs only after both delays, once the bar is full, to leave the finish screen for login.
        navRouter.navigate(Screen.Onboarding.Login, Screen.Onboarding.Welcome, false)
    }

    ///////////////////////////////////////////////////////////////////////////
    // OnboardingActions Impl
    ///////////////////////////////////////////////////////////////////////////

    override fun startOnboarding() {
        // Each action below only wraps its arguments in the matching event. All state changes
        // happen in the handlers above.
        sendEvent(OnboardingEvent.StartOnboarding)
    }

    override fun signIn() {
        sendEvent(OnboardingEvent.SignIn)
    }

    override fun onPageChanged(index: Int) {
        sendEvent(OnboardingEvent.OnPageChanged(index))
    }

    override fun onClickTopic(index: Int) {
        sendEvent(OnboardingEvent.OnClickTopic(index))
    }

    override fun onClickTopicsNext() {
        sendEvent(OnboardingEvent.OnClickTopicsNext)
    }

    override fun onClickSpeaker(index: Int) {
        sendEvent(OnboardingEvent.OnClickSpeaker(index))
    }

    override fun onClickSpeakersNext() {
        sendEvent(OnboardingEvent.OnClickSpeakersNext)
    }

    override fun onReminderDayClick(dayOfWeek: DayOfWeek) {
        sendEvent(OnboardingEvent.OnReminderDayClick(dayOfWeek))
    }

    override fun onReminderTimeChanged(time: Time) {
        sendEvent(OnboardingEvent.OnReminderTimeChanged(time))
    }

    override fun onNotifyNewContentChanged(notify: Boolean) {
        sendEvent(OnboardingEvent.OnNotifyOfNewContent(notify))
    }

    override fun onSendQuoteChanged(sendQuote: Boolean) {
        sendEvent(OnboardingEvent.OnSendQuoteChanged(sendQuote))
    }

    // With setReminder false, Finish sends empty analytics options and stores no reminders.
    override fun finishOnboarding(setReminder: Boolean) {
        sendEvent(OnboardingEvent.Finish(setReminder))
    }
}
