package com.quarivio.presentation.features.onboarding

import com.soywiz.klock.DayOfWeek
import com.soywiz.klock.Time

/**
 * Onboarding UI callbacks; onClickSpeaker and onClickTopic take list positions rather than ids.
 */
internal interface OnboardingActions {
    fun onPageChanged(index: Int)
    fun onClickSpeaker(index: Int)
    fun onClickTopic(index: Int)
    fun onClickSpeakersNext()
    fun onClickTopicsNext()
    fun onSendQuoteChanged(sendQuote: Boolean)
    fun onNotifyNewContentChanged(notify: Boolean)
    fun onReminderDayClick(dayOfWeek: DayOfWeek)
    fun onReminderTimeChanged(time: Time)
    fun finishOnboarding(setReminder: Boolean)
    fun signIn()
    fun startOnboarding()
}
