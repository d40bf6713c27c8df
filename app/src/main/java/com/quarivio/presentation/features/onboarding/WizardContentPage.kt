/*
 * Maps pager page indices to the three onboarding wizard screens, feeding each from the shared
 * OnboardingState and routing its callbacks to OnboardingActions. The pager invokes an instance as
 * a composable lambda with a page index: 0 shows topics, 1 shows speakers, 2 shows reminders. Any
 * other index renders nothing.
 */
package com.quarivio.presentation.features.onboarding

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.quarivio.presentation.features.common.RemindersPage

/**
 * Renders only the state and actions given at construction, so showing updated state needs a new
 * instance.
 */
internal class WizardContentPage(
    private val state: OnboardingState,
    private val actions: OnboardingActions,
) : @Composable (PagerScope, Int) -> Unit {
    @Suppress("ComplexMethod") // 3 wizard pages
    @Composable
    override fun invoke(scope: PagerScope, page: Int) =
        when (page) {
            // onNext is remembered with actions as the key, so the same reference survives
            // recomposition while actions is unchanged; onClick is not remembered.
            0 ->
                TopicsPage(
                    topics = state.topics,
                    enableButton = state.topicsSelected,
                    onClick = actions::onClickTopic,
                    onNext = remember(actions) { actions::onClickTopicsNext },
                )

            // Same pattern as page 0, with the speaker fields.
            1 ->
                SpeakersPage(
                    speakers = state.speakers,
                    enableButton = state.speakersSelected,
                    onClick = actions::onClickSpeaker,
                    onNext = remember(actions) { actions::onClickSpeakersNext },
                )

            // Last page; finishing onboarding is triggered from here through
            // actions.finishOnboarding.
            2 ->
                RemindersPage(
                    time = state.reminderTime,
                    days = state.reminderDays,
                    onDayClick = actions::onReminderDayClick,
                    notifyNewContent = state.notifyNewContent,
                    onNotifyNewContentChanged =
                    actions::onNotifyNewContentChanged,
                    sendQuote = state.sendQuote,
                    onTimeChanged = actions::onReminderTimeChanged,
                    onSendQuoteChanged = actions::onSendQuoteChanged,
                    onFinish = actions::finishOnboarding,
                )

            else -> {}
        }
}
