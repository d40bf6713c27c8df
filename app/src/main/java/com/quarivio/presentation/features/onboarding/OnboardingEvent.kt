/*
 * Events for the onboarding flow, each a plain holder for its arguments. The data objects carry
 * nothing; the classes carry a page, a list index, a toggle, a weekday, a time or a base event.
 */
package com.quarivio.presentation.features.onboarding

import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.UiEvent
import com.soywiz.klock.DayOfWeek
import com.soywiz.klock.Time

/**
 * Sealed, so a when over these types can be checked for every case.
 */
sealed class OnboardingEvent : UiEvent {

    data object Reload : OnboardingEvent()

    /**
     * Lets a BaseEvent travel as an OnboardingEvent.
     */
    class WrappedBaseEvent(val wrapped: BaseEvent) : OnboardingEvent()

    data object SignIn : OnboardingEvent()

    data object StartOnboarding : OnboardingEvent()

    class OnPageChanged(val page: Int) : OnboardingEvent()

    class OnClickSpeaker(val index: Int) : OnboardingEvent()

    class OnClickTopic(val index: Int) : OnboardingEvent()

    data object OnClickSpeakersNext : OnboardingEvent()

    data object OnClickTopicsNext : OnboardingEvent()

    class OnSendQuoteChanged(val sendQuote: Boolean) : OnboardingEvent()

    class OnNotifyOfNewContent(val notify: Boolean) : OnboardingEvent()

    class OnReminderDayClick(val dayOfWeek: DayOfWeek) : OnboardingEvent()

    class OnReminderTimeChanged(val time: Time) : OnboardingEvent()

    class Finish(val setReminder: Boolean) : OnboardingEvent()
}
