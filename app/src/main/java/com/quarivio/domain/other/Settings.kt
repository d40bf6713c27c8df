/*
 * Declares suspending reads and writes for persisted app state. It covers one-time coach flags,
 * usage counters, a special-offer start time, a skipped version, alarm settings, a quote-hint
 * ordinal and a commute duration.
 */
package com.quarivio.domain.other

import com.quarivio.domain.model.Audio
import com.soywiz.klock.DateTime
import com.soywiz.klock.DayOfWeek
import com.soywiz.klock.Time
import kotlinx.coroutines.flow.Flow

interface Settings {
    suspend fun isCoachOnboardingShown(): Boolean
    suspend fun setCoachOnboardingShown()
    suspend fun isCoachAnnouncementShown(): Boolean
    suspend fun setCoachAnnouncementShown()

    /**
     * Nullable, so callers must handle the case where no start time is returned.
     */
    suspend fun getSpecialOfferStartDateTime(): DateTime?
    suspend fun setSpecialOfferStartDateTime(dateTime: DateTime)

    /**
     * Counters have only get and set, so an increment is a read followed by a write.
     */
    suspend fun getAppStartCounter(): Int
    suspend fun setAppStartCounter(value: Int)

    suspend fun getAudiosPlayedCounter(): Int
    suspend fun setAudiosPlayedCounter(value: Int)
    suspend fun getVideosPlayedCounter(): Int
    suspend fun setVideosPlayedCounter(value: Int)

    suspend fun getSkippedVersion(): String?
    suspend fun setSkippedVersion(version: String?)

    /**
     * The only setting returned as a Flow, so callers can observe changes instead of reading a
     * single value.
     */
    suspend fun isAlarmEnabled(): Flow<Boolean>
    suspend fun setAlarmEnabled(enabled: Boolean)
    suspend fun getAlarmTime(): Time
    suspend fun setAlarmTime(time: Time)
    suspend fun getAlarmDays(): Set<DayOfWeek>
    suspend fun setAlarmDays(days: Set<DayOfWeek>)
    suspend fun isAlarmRepeated(): Boolean
    suspend fun setAlarmRepeated(repeat: Boolean)
    /**
     * Nullable, unlike the other alarm getters, so callers must handle a missing audio.
     */
    suspend fun getAlarmAudio(): Audio.Id?
    suspend fun setAlarmAudio(id: Audio.Id)
    suspend fun getLastShownQuoteHintOrdinal(): Int?
    suspend fun setLastShownQuoteHintOrdinal(value: Int)
    suspend fun getCommuteDuration(): Int
    suspend fun setCommuteDuration(minutes: Int)
}
