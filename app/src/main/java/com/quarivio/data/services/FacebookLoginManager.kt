/*
 * Runs the Facebook SDK login as a suspending call and reads the token, profile name and e-mail
 * from the SDK's current state. login hands an SDK callback to the one CallbackManager this
 * instance owns and suspends until that callback resumes it. getUserEmail then takes the resulting
 * token into a Graph request.
 */
package com.quarivio.data.services

import android.os.Bundle
import androidx.activity.ComponentActivity
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.quarivio.di.NoAuthScope
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Facebook sign-in from the activity. A login the user cancels ends in a CancellationException.
 */
@NoAuthScope
class FacebookLoginManager @Inject constructor(
    private val activity: ComponentActivity,
) {
    /**
     * Created once per instance and reused by every login call.
     */
    private val callbackManager = CallbackManager.Factory.create()

    /**
     * Read from the SDK on each access, so it is null whenever the SDK holds no current token.
     */
    val accessToken: AccessToken?
        get() = AccessToken.getCurrentAccessToken()

    suspend fun login(): AccessToken = suspendCancellableCoroutine { cont ->
        val loginManager = LoginManager.getInstance()
        // Each of the three outcomes unregisters the callback before resuming, so the next login
        // registers a fresh callback instead of stacking a second one.
        loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                loginManager.unregisterCallback(callbackManager)
                cont.resume(result.accessToken)
            }

            override fun onCancel() {
                loginManager.unregisterCallback(callbackManager)
                cont.resumeWithException(CancellationException("Facebook login cancelled"))
            }

            override fun onError(error: FacebookException) {
                loginManager.unregisterCallback(callbackManager)
                cont.resumeWithException(error)
            }
        })
        // Requests the email and public_profile permissions.
        loginManager.logIn(activity, callbackManager, listOf("email", "public_profile"))
    }

    fun logout() {
        LoginManager.getInstance().logOut()
    }

    /**
     * Empty when the account shares no e-mail.
     */
    suspend fun getUserEmail(accessToken: AccessToken): String = withContext(Dispatchers.IO) {
        val request = GraphRequest.newMeRequest(accessToken, null)
        request.parameters = Bundle().apply { putString("fields", "email") }
        // executeAndWait blocks, hence the IO dispatcher. A null response object also yields the
        // empty string.
        request.executeAndWait().jsonObject?.optString("email").orEmpty()
    }

    /**
     * Null when the SDK holds no current profile.
     */
    fun getProfileName(): String? = Profile.getCurrentProfile()?.name
}
