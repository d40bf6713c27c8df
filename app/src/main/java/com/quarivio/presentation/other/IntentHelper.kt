/*
 * Launches external screens for an activity: web pages in a Custom Tab or a plain browser intent,
 * the app's settings pages, an image picker and the Play Store listing. Construction binds to the
 * default Custom Tabs service. When the service connects, the callback warms up the browser, opens
 * a session and prefetches the terms and privacy links, and openQuarivioUrl later uses that
 * session. chooseImageFromGallery reaches the activity-result launcher through a stored
 * continuation, which the result callback resumes and then clears.
 */
package com.quarivio.presentation.other

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.quarivio.R
import com.quarivio.di.NoAuthScope
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@NoAuthScope
class IntentHelper @Inject constructor(
    private val activity: ComponentActivity,
) {

    private var client: CustomTabsClient? = null
    private var session: CustomTabsSession? = null
    /**
     * The session is set only once the service connects. Until then openQuarivioUrl falls back to a
     * plain VIEW intent.
     */
    private val connection = object : CustomTabsServiceConnection() {
        override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
            this@IntentHelper.client = client
            // Warming up and calling mayLaunchUrl let the two legal pages open faster when the
            // user follows them later.
            client.warmup(0)
            val sess = client.newSession(object : CustomTabsCallback() {})
            sess?.mayLaunchUrl(Uri.parse(activity.getString(R.string.terms_and_conditions_link)), null, null)
            sess?.mayLaunchUrl(Uri.parse(activity.getString(R.string.privacy_policy_link)), null, null)
            session = sess
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            client = null
            session = null
        }

    }

    init {
        initCustomTabsSession()
    }

    private fun initCustomTabsSession() {
        val packageName = CustomTabsClient.getPackageName(activity, null)
        if (packageName != null) {
            // The destroy observer is added only when binding succeeded, so unbindService is never
            // called for a connection that was never bound.
            if (CustomTabsClient.bindCustomTabsService(activity, packageName, connection)) {
                activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        activity.unbindService(connection)
                    }
                })
            }
        }
    }

    fun openQuarivioUrl(url: String) {
        // session is still null when no Custom Tabs browser exists, before the service connects,
        // or after it disconnects; in each case the link goes to the plain VIEW path.
        if (session == null) {
            openUrl(url)
        } else {
            val orange = ContextCompat.getColor(activity, R.color.quarivio_orange)
            val colorScheme = CustomTabColorSchemeParams.Builder()
                .setToolbarColor(orange)
                .build()
            val customTabsIntent = CustomTabsIntent.Builder(session!!)
                .setDefaultColorSchemeParams(colorScheme).build()

            customTabsIntent.launchUrl(activity, Uri.parse(url))
        }
    }

    fun openUrl(url: String) {
        // Trimming keeps surrounding whitespace out of the parsed URI. A link with no scheme gets
        // https set before the VIEW intent is sent.
        var uri = Uri.parse(url.trim())
        if (uri.scheme == null) {
            uri = uri.buildUpon().scheme("https").build()
        }
        val icon = Intent(Intent.ACTION_VIEW)
        icon.data = uri
        activity.startActivity(icon)
    }

    fun openSettings() {
        val i = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", activity.packageName, null)
        )
        activity.startActivity(i)
    }

    fun openAlarmSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
        activity.startActivity(intent)
    }

    /**
     * Holds the suspended caller of chooseImageFromGallery while the picker is open; only one
     * pending request is kept at a time.
     */
    private var chooseImageContinuation: Continuation<Uri?>? = null

    /**
     * The launcher is registered while the helper is constructed, because AndroidX requires
     * activity-result registration before the activity reaches STARTED.
     */
    private val pickImageLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        val uri = data?.data
        val cont = chooseImageContinuation
        // Only an OK result that carries a URI resumes with that URI; cancelling or an empty
        // result resumes with null, so the caller gets null rather than staying suspended.
        if (result.resultCode == Activity.RESULT_OK && data != null && uri != null) {
            cont?.resume(uri)
        } else {
            cont?.resume(null)
        }
        // Clearing the field means a later result with no pending request resumes nothing.
        chooseImageContinuation = null
    }

    suspend fun chooseImageFromGallery(): Uri? = suspendCoroutine { cont ->
        chooseImageContinuation = cont

        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*"
        }

        pickImageLauncher.launch(Intent.createChooser(intent, activity.getString(R.string.select_picture)))
    }

    fun openGooglePlay() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.quarivio.app")
        // Setting the package sends the listing straight to the Play Store app instead of offering
        // a browser.
        intent.setPackage("com.android.vending")

        activity.startActivity(intent)
    }
}
