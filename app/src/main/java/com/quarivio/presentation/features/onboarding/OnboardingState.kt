/*
 * Holds the immutable UI state of the onboarding wizard: how far the user may go, which topics and
 * speakers are chosen, the reminder settings, and the target and length of the closing progress
 * animation. Every change is made by copying with new values, and withBusy lets the base class
 * flip the busy flag the same way.
 */
package com.quarivio.presentation.features.onboarding

import com.quarivio.presentation.common.BaseUiState
import com.quarivio.presentation.model.AudioTopicInfo
import com.soywiz.klock.DayOfWeek
import com.soywiz.klock.Time
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf

/**
 * stepsCount is how many wizard steps are unlocked (1 to 3). topicsSelected and speakersSelected
 * record whether any item in the matching list is chosen.
 */
data class OnboardingState(
    override val busy: Boolean,
    val stepsCount: Int,
    val currentStep: Step,
    val topics: ImmutableList<AudioTopicInfo>,
    val topicsSelected: Boolean,
    val speakers: ImmutableList<CreatorInfo>,
    val speakersSelected: Boolean,
    val reminderTime: Time,
    val reminderDays: PersistentSet<DayOfWeek>,
    val notifyNewContent: Boolean,
    val sendQuote: Boolean,
    val progress: Float,
    val animationDuration: Duration,
) : BaseUiState<OnboardingState> {
    override fun withBusy(busy: Boolean) = copy(busy = busy)

    companion object {
        // Starts on Topics with one step unlocked and empty lists until a reload fills them. The
        // reminder defaults to 9:00 on Monday to Friday, the same values a restart of the flow
        // sets again.
        val Initial =
            OnboardingState(
                busy = false,
                stepsCount = 1,
                currentStep = Step.Topics,
                topics = persistentListOf(),
                topicsSelected = false,
                speakers = persistentListOf(),
                speakersSelected = false,
                reminderTime =
                    Time(
                        hour = 9,
                    ),
                reminderDays =
                    persistentSetOf(
                        DayOfWeek.Monday,
                        DayOfWeek.Thursday,
                        DayOfWeek.Wednesday,
                        DayOfWeek.Tuesday,
                        DayOfWeek.Friday,
                    ),
                notifyNewContent = true,
                sendQuote = false,
                progress = 0f,
                animationDuration = 7.toDuration(DurationUnit.SECONDS),
            )
    }
}
