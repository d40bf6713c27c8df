/*
 * Writes a user as JSON under the USER key of mutable preferences.
 */
package com.quarivio.data.services

import androidx.datastore.preferences.core.MutablePreferences
import com.quarivio.domain.model.User
import kotlinx.serialization.encodeToString

internal class UserPreferenceWriter(
    private val user: User?,
    private val impl: ProfileServiceImpl
) : (MutablePreferences) -> Unit {

    // applyUser
    override fun invoke(prefs: MutablePreferences) {
        // A null user stores an empty string, so the key is kept, not removed.
        prefs.set(
            userKey, user?.let { impl.json.encodeToString<User>(it) } ?: ""
        )
    }
}
