/*
 * Defines the CONFIG Preferences DataStore, reachable from any Context, and the string keys for
 * the stored user and configuration entries.
 */
package com.quarivio.data.services

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

internal val Context.configDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "CONFIG"
)

internal val userKey = stringPreferencesKey("USER")

internal val configurationKey = stringPreferencesKey("CONFIGURATION")
