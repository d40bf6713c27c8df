/*
 * Declares the callbacks that the onboarding screen calls on user input, and a matching
 * implementation that discards every call. Screens depend only on the interface, so a real handler
 * or the no-op object can be passed without changing the UI code. Any member added to the
 * interface must also be added to the no-op object, or it will not compile.
 */
package com.quarivio.presentation.features.onboarding

import com.soywiz.klock.DayOfWeek
import com.soywiz.klock.Time

/**
 * Onboarding UI callbacks; onClickSpeaker and onClickTopic take list positions rather than ids.
 */
interface OnboardingActions {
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

/**
 * Actions that do nothing, for previews.
 */
internal fun emptyOnboardingActions() = object : OnboardingActions {
    // Every body is empty and ignores its argument, so page, selection, reminder and finish calls
    // made from a preview have no effect.
    override fun onPageChanged(index: Int) {}
    override fun onClickSpeaker(index: Int) {}
    override fun onClickTopic(index: Int) {}
    override fun onClickSpeakersNext() {}
    override fun onClickTopicsNext() {}
    override fun onSendQuoteChanged(sendQuote: Boolean) {}
    override fun onNotifyNewContentChanged(notify: Boolean) {}
    override fun onReminderDayClick(dayOfWeek: DayOfWeek) {}
    override fun onReminderTimeChanged(time: Time) {}
    override fun finishOnboarding(setReminder: Boolean) {}
    override fun signIn() {}
    override fun startOnboarding() {}
}
