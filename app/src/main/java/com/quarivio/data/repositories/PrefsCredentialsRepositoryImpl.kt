/*
 * Persists the signed-in user's credentials in a Preferences DataStore named CREDENTIALS, with one
 * key per field. get reads the first emitted snapshot and builds Credentials only when all five
 * keys are present. put writes all five keys, or removes all five when given null, inside one edit
 * call. The expiry is stored as unix milliseconds in a double and read back through the DateTime
 * constructor.
 */
package com.quarivio.data.repositories

import android.content.Context

import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

import com.quarivio.domain.model.Credentials
import com.quarivio.domain.model.User
import com.quarivio.domain.repositories.CredentialsRepository
import com.soywiz.klock.DateTime

import io.github.aakira.napier.Napier

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@Singleton
class PrefsCredentialsRepositoryImpl @Inject constructor(
    private val context: Context
) : CredentialsRepository {

    override suspend fun get(): Credentials? {
        // If any key is missing, the map lambda returns null for the whole snapshot. A partly
        // written set therefore gives no credentials rather than defaults.
        val creds = context.credsDataStore.data
            .map { prefs ->
                Credentials(
                    tokenType = prefs[tokenTypeKey] ?: return@map null,
                    accessToken = prefs[accessTokenKey] ?: return@map null,
                    refreshToken = prefs[refreshTokenKey] ?: return@map null,
                    expiresAt = DateTime(prefs[expiresKey] ?: return@map null),
                    userId = User.Id(prefs[userIdKey] ?: return@map null),
                )
            }.first()

        // Tokens are kept out of the log
        Napier.d("Restore credentials, present: ${creds != null}", tag = TAG)

        return creds
    }

    override suspend fun put(value: Credentials?) {
        Napier.d("Save credentials, present: ${value != null}", tag = TAG)

        // DataStore applies the whole edit block as one transaction, so readers never see a mix of
        // old and new fields.
        context.credsDataStore.edit { prefs ->
            if (value != null) {
                prefs[tokenTypeKey] = value.tokenType
                prefs[accessTokenKey] = value.accessToken
                prefs[refreshTokenKey] = value.refreshToken
                // The double value matches the double key and the DateTime(Double) constructor
                // used in get.
                prefs[expiresKey] = value.expiresAt.unixMillisDouble
                prefs[userIdKey] = value.userId.value
            } else {
                // Removing every key makes a later get return null, which is how credentials are
                // cleared.
                prefs.remove(tokenTypeKey)
                prefs.remove(accessTokenKey)
                prefs.remove(refreshTokenKey)
                prefs.remove(expiresKey)
                prefs.remove(userIdKey)
            }
        }
    }
}

/**
 * The delegate keeps one DataStore instance per process for this file name.
 */
private val Context.credsDataStore by preferencesDataStore("CREDENTIALS")
private val tokenTypeKey = stringPreferencesKey("TOKEN_TYPE")
private val accessTokenKey = stringPreferencesKey("ACCESS_TOKEN")
private val refreshTokenKey = stringPreferencesKey("REFRESH_TOKEN")
private val expiresKey = doublePreferencesKey("EXPIRES_AT")
private val userIdKey = stringPreferencesKey("USER_ID")
private val TAG = PrefsCredentialsRepositoryImpl::class.simpleName
