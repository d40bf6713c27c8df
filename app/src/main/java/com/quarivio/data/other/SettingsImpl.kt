/*
 * Persists user settings and counters in one Preferences DataStore named "SETTINGS" and exposes
 * them as typed getters and setters behind the Settings interface. Each getter maps the store's
 * data flow through a lambda and takes its first emission, substituting a default when the key is
 * absent. isAlarmEnabled is the one getter that returns the live flow instead. Setters run a
 * DataStore edit transaction on the Default dispatcher. Values without a matching preference type
 * are encoded first: weekdays become a set of index strings, and times and dates become double
 * milliseconds.
 */
package com.quarivio.data.other

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.quarivio.domain.model.Audio
import com.quarivio.domain.other.Settings
import com.soywiz.klock.DateTime
import com.soywiz.klock.DayOfWeek
import com.soywiz.klock.Time
import com.soywiz.klock.TimeSpan
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

private const val DEFAULT_COMMUTE_DURATION = 50

/**
 * The preferencesDataStore delegate creates the store once for this name and hands back the same
 * instance on later accesses.
 */
private val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "SETTINGS"
)

/**
 * These key strings are the identifiers stored on disk, so renaming one makes the values already
 * saved under it unreachable.
 */
private val commuteDurationKey = intPreferencesKey("COMMUTE_DURATION")
private val alarmDaysKey = stringSetPreferencesKey("ALARM_DAYS")
private val alarmTimeKey = doublePreferencesKey("ALARM_TIME")
private val alarmEnabledKey = booleanPreferencesKey("ALARM_ENABLED")
private val alarmRepeatedKey = booleanPreferencesKey("ALARM_REPEATED")
private val alarmAudioKey = intPreferencesKey("ALARM_AUDIO")
private val quoteHintKey = intPreferencesKey("QUOTE_HINT")
private val appStartCounterKey = intPreferencesKey("APP_START_COUNTER")
private val audiosPlayedCounterKey = intPreferencesKey("AUDIOS_PLAYED_COUNTER")
private val videosPlayedCounterKey = intPreferencesKey("VIDEOS_PLAYED_COUNTER")
private val coachAnnouncementShownKey = booleanPreferencesKey("COACH_ANNOUNCEMENT_SHOWN")
private val coachOnboardingShownKey = booleanPreferencesKey("COACH_ONBOARDING_SHOWN")
private val skippedVersionKey = stringPreferencesKey("SKIPPED_VERSION")
private val specialOfferStartKey = doublePreferencesKey("SPECIAL_OFFER_START_TIME")


// Maps every emission of the store's preferences through the given action.
suspend fun <T> DataStore<Preferences>.withPreferences(
    action: (Preferences) -> T
): Flow<T> = withContext(Dispatchers.Default) {
    // withContext only covers building the flow. The map lambda runs later, during collection, in
    // the collector's context.
    return@withContext data.map { preferences -> action(preferences) }
}

suspend fun DataStore<Preferences>.editPreferences(action: (MutablePreferences) -> Unit) {
    // edit applies the action to a mutable copy and commits it as one atomic write, so each
    // setter's changes land together.
    withContext(Dispatchers.Default) { edit { preferences -> action(preferences) } }
}

@Singleton
class SettingsImpl @Inject constructor(
    private val context: Context
) : Settings {

    /**
     * These wrappers take receiver lambdas, so callers can write this[key] directly against the
     * store.
     */
    private suspend fun <T> withPreferences(action: Preferences.() -> T): Flow<T> =
        context.settingsDataStore.withPreferences(action)

    private suspend fun editPreferences(action: MutablePreferences.() -> Unit) {
        context.settingsDataStore.editPreferences(action)
    }

    /**
     * If no value has been saved, the getter returns 50 minutes.
     */
    override suspend fun getCommuteDuration(): Int =
        withPreferences { this[commuteDurationKey] ?: 50 }.first()

    override suspend fun setCommuteDuration(minutes: Int) =
        editPreferences { this[commuteDurationKey] = minutes }

    /**
     * Each stored string is parsed with toInt and then looked up through DayOfWeek[...]. A missing
     * key gives an empty set.
     */
    override suspend fun getAlarmDays(): Set<DayOfWeek> =
        withPreferences { this[alarmDaysKey]?.map { DayOfWeek[it.toInt()] }?.toSet() }
            .first() ?: emptySet()

    override suspend fun setAlarmDays(days: Set<DayOfWeek>) = editPreferences {
        // Days are stored as their zero-based index0 values turned into strings, which is the form
        // getAlarmDays parses back.
        this[alarmDaysKey] = days.map { it.index0.toString() }.toSet()
    }

    /**
     * Only the id's integer value is stored. getAlarmAudio wraps it back into Audio.Id, or returns
     * null if no audio was ever saved.
     */
    override suspend fun setAlarmAudio(id: Audio.Id) = editPreferences { this[alarmAudioKey] = id.value }
    override suspend fun getAlarmAudio(): Audio.Id? =
        withPreferences { this[alarmAudioKey]?.let { Audio.Id(it) } }.first()

    override suspend fun getLastShownQuoteHintOrdinal(): Int? =
        withPreferences { this[quoteHintKey] }.first()

    override suspend fun setLastShownQuoteHintOrdinal(value: Int) =
        editPreferences { this[quoteHintKey] = value }

    /**
     * Each counter reads as 0 until first written. The setter replaces the stored value rather
     * than adding to it.
     */
    override suspend fun getAppStartCounter(): Int =
        withPreferences { this[appStartCounterKey] }.first() ?: 0

    override suspend fun setAppStartCounter(value: Int) {
        editPreferences { this[appStartCounterKey] = value }
    }

    override suspend fun getAudiosPlayedCounter(): Int =
        withPreferences { this[audiosPlayedCounterKey] }.first() ?: 0

    override suspend fun setAudiosPlayedCounter(value: Int) {
        editPreferences { this[audiosPlayedCounterKey] = value }
    }

    override suspend fun getVideosPlayedCounter(): Int =
        withPreferences { this[videosPlayedCounterKey] }.first() ?: 0

    override suspend fun setVideosPlayedCounter(value: Int) {
        editPreferences { this[videosPlayedCounterKey] = value }
    }

    /**
     * These flags read false until set. Only true is ever written here.
     */
    override suspend fun isCoachAnnouncementShown(): Boolean =
        withPreferences { this[coachAnnouncementShownKey] }.first() ?: false

    override suspend fun setCoachAnnouncementShown() {
        editPreferences { this[coachAnnouncementShownKey] = true }
    }

    override suspend fun isCoachOnboardingShown(): Boolean =
        withPreferences { this[coachOnboardingShownKey] }.first() ?: false

    override suspend fun setCoachOnboardingShown() {
        editPreferences { this[coachOnboardingShownKey] = true }
    }

    override suspend fun getSkippedVersion(): String? =
        withPreferences { this[skippedVersionKey] }.first()

    /**
     * Passing null removes the key, so getSkippedVersion returns null again instead of a stored
     * placeholder.
     */
    override suspend fun setSkippedVersion(version: String?) {
        editPreferences {
            if (version != null) {
                this[skippedVersionKey] = version
            } else {
                remove(skippedVersionKey)
            }
        }
    }

    /**
     * The start time is stored as unix milliseconds and rebuilt through DateTime(double).
     */
    override suspend fun getSpecialOfferStartDateTime(): DateTime? =
        withPreferences { this[specialOfferStartKey]?.let { DateTime(it) } }.first()

    override suspend fun setSpecialOfferStartDateTime(dateTime: DateTime) {
        editPreferences { this[specialOfferStartKey] = dateTime.unixMillis }
    }

    /**
     * The stored milliseconds are wrapped in a TimeSpan and then a Time; if none are stored,
     * Time(7) gives 07:00. For example, 07:30 is stored as 27,000,000.0.
     */
    override suspend fun getAlarmTime(): Time =
        withPreferences { this[alarmTimeKey]?.let { Time(TimeSpan(it)) } ?: Time(7) }.first()

    override suspend fun setAlarmTime(time: Time) {
        editPreferences { this[alarmTimeKey] = time.encoded.milliseconds }
    }

    /**
     * Because this returns the flow itself, collectors receive every later change to the enabled
     * flag, starting from false when the flag is unset.
     */
    override suspend fun isAlarmEnabled(): Flow<Boolean> =
        withPreferences { this[alarmEnabledKey] ?: false }

    override suspend fun setAlarmEnabled(enabled: Boolean) =
        editPreferences { this[alarmEnabledKey] = enabled }

    override suspend fun isAlarmRepeated(): Boolean =
        withPreferences { this[alarmRepeatedKey] ?: false }.first()

    override suspend fun setAlarmRepeated(repeat: Boolean) {
        editPreferences { this[alarmRepeatedKey] = repeat }
    }
}
