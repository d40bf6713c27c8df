/*
 * Holds the alarms feature's screen state as one immutable value: the alarm settings required by
 * BaseAlarmsState, plus the chosen audio and the search and liked-audio lists. Every change goes
 * through the data-class copy, so callers always get a new instance and the old one stays
 * unchanged. withBusy and copyState let shared base logic update its own fields without knowing
 * the audio and search ones.
 */
package com.quarivio.presentation.features.profile.alarms

import com.quarivio.domain.model.Audio
import com.quarivio.presentation.features.profile.common.BaseAlarmsState
import com.quarivio.presentation.model.AudioInfo
import com.soywiz.klock.DayOfWeek
import com.soywiz.klock.Time
import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.persistentSetOf

/**
 * repeatAlarms may be null, and searchResult uses null apart from an empty list, so neither null
 * can be treated as false or empty.
 */
data class AlarmsState(
    override val busy: Boolean,
    override val alarmsEnabled: Boolean,
    override val alarmTime: Time,
    override val repeatAlarms: Boolean?,
    override val repeatDays: PersistentSet<DayOfWeek>,
    val audio: Audio?,
    val searchText: String,
    val likedAudios: List<AudioInfo>,
    val searchResult: List<AudioInfo>?,
) : BaseAlarmsState<AlarmsState> {
    companion object {

        /**
         * Time(7) sets 07:00, with alarms off, no repeat days, no audio and no search run yet.
         */
        val initial =
            AlarmsState(
                busy = false,
                alarmsEnabled = false,
                alarmTime = Time(7),
                repeatAlarms = false,
                repeatDays = persistentSetOf(),
                audio = null,
                searchText = "",
                likedAudios = emptyList(),
                searchResult = null,
            )
    }

    override fun withBusy(busy: Boolean): AlarmsState {
        return this.copy(busy = busy)
    }

    /**
     * Replaces only the four shared alarm fields; busy, audio, searchText, likedAudios and
     * searchResult carry over from this instance.
     */
    override fun copyState(
        alarmsEnabled: Boolean,
        repeatAlarms: Boolean?,
        repeatDays: PersistentSet<DayOfWeek>,
        alarmTime: Time
    ): AlarmsState {
        return this.copy(
            alarmsEnabled = alarmsEnabled,
            repeatAlarms = repeatAlarms,
            repeatDays = repeatDays,
            alarmTime = alarmTime,
        )
    }
}
