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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

private const val DEFAULT_COMMUTE_DURATION = 50

/**
 * The name picks the file on disk, so changing it loses saved settings.
 */
private val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "SETTINGS"
)

/**
 * These key strings are persisted, so renaming one orphans its stored value.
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
suspend fun <T> withPreferences(
    dataStore: DataStore<Preferences>,
    action: Preferences.() -> T
): Flow<T> = withContext(Dispatchers.Default) {
    // The map is lazy, so the action runs in each collector's context rather than on
    // Dispatchers.Default, and runs again for every new emission.
    return@withContext dataStore.data.map { preferences -> action(preferences) }
}

suspend fun editPreferences(dataStore: DataStore<Preferences>, edit: MutablePreferences.() -> Unit) {
    // DataStore applies the block as one atomic edit serialized with other edits; if the block
    // throws, nothing is written.
    withContext(Dispatchers.Default) { dataStore.edit { preferences -> edit(preferences) } }
}
