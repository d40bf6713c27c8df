package com.quarivio.data

import android.content.Intent
import android.os.Looper
import com.quarivio.presentation.MainActivity
import com.quarivio.presentation.features.home.HomeViewModel
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The backend replacement's seed user. */
const val DEMO_EMAIL = "demo@example.com"
const val DEMO_PASSWORD = "demo1234"

/** Runs the main looper (the app's Main coroutines) until [done], for at most [timeoutMs]. */
fun waitFor(timeoutMs: Long = 15_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/** Runs [block] off the main thread, as the app's callers do, while the main looper goes on. */
@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
fun <T> runOnApp(block: suspend () -> T): T {
    val job = GlobalScope.async(Dispatchers.IO) { block() }
    waitFor { job.isCompleted }
    return job.getCompleted()
}

/**
 * MainActivity created as Android creates it, once LoginViewModel has restored the saved
 * credentials, so that restore can't overwrite a later login.
 */
fun createMainActivity(intent: Intent? = null): MainActivity =
    Robolectric.buildActivity(MainActivity::class.java, intent).create().get().also { activity ->
        waitFor { activity.loginViewModel.uiState.value.isLogged != null }
    }

/** Logs in through the app's AuthService and builds the user components, as MainActivity does on login. */
fun MainActivity.logIn(email: String = DEMO_EMAIL, password: String = DEMO_PASSWORD): HomeViewModel {
    runOnApp { authService.login(email, password) }
    initUserComponents()
    return userComponents.homeVideoModelsHolder.homeViewModel
}
