package com.quarivio.presentation.features.onboarding

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.quarivio.presentation.features.common.RemindersPage

private class WizardContentPage(
    private val state: OnboardingState,
    private val actions: OnboardingActions,
) : @Composable (PagerScope, Int) -> Unit {
    @Suppress("ComplexMethod") // 3 wizard pages
    @Composable
    override fun invoke(scope: PagerScope, page: Int) =
        when (page) {
            0 ->
                TopicsPage(
                    topics = state.topics,
                    selected = state.topicsSelected,
                    onToggleTopic = actions::onClickTopic,
                    onNext = remember(actions) { actions::onClickTopicsNext },
                )

            1 ->
                SpeakersPage(
                    speakers = state.speakers,
                    selected = state.speakersSelected,
                    onToggleSpeaker = actions::onClickSpeaker,
                    onNext = remember(actions) { actions::onClickSpeakersNext },
                )

            // Last page; finishing onboarding is triggered from here through
            // actions.finishOnboarding.
            2 ->
                RemindersPage(
                    reminderTime = state.reminderTime,
                    reminderDays = state.reminderDays,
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
