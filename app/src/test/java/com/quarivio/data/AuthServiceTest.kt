/*
 * Checks, against the server that BackendRule starts, that AuthService keeps credentials after
 * login and drops them on logout.
 */
package com.quarivio.data

import com.quarivio.BackendRule
import com.quarivio.domain.services.getCredentials
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthServiceTest {
    @get:Rule
    val backend = BackendRule()

    /** restoreSavedCredentials reads PrefsCredentialsRepositoryImpl back into credentialsFlow. */
    @Test
    fun loginKeepsTheCredentialsAndLogoutClearsThem() {
        val auth = createMainActivity().authService
        // The call runs on IO through runOnApp while the main looper keeps turning.
        val credentials = runOnApp { auth.login(DEMO_EMAIL, DEMO_PASSWORD) }
        assertEquals(credentials, auth.getCredentials())
        // Restore returns the saved user id and leaves the current credentials as login set them.
        assertEquals(credentials.userId, runOnApp { auth.restoreSavedCredentials() })
        assertEquals(credentials, auth.getCredentials())

        runOnApp { auth.logout() }
        assertNull(auth.getCredentials())
        // After logout, restore finds nothing and returns null.
        assertNull(runOnApp { auth.restoreSavedCredentials() })
    }
}
