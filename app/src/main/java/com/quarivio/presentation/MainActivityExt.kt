package com.quarivio.presentation

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.navigation.NavController

private const val TAG = "MainActivity"

private const val SpecialOfferCounter = 2

private const val ViewQuoteDelay = 1000L

private const val ShowPaywallDelay = 500L

/**
 * With no provided value, reading this throws instead of returning a default, so every screen must
 * sit under a provider.
 */
val LocalNavController: ProvidableCompositionLocal<NavController?> = compositionLocalOf<NavController?> {
    error("No NavController found")
}

/**
 * Flags 0 requests a plain hide; nothing happens if no keyboard is shown for that token.
 */
internal fun Activity.hideKeyboard() {
    val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    //Find the currently focused view, so we can grab the correct window token from it.
    var view = currentFocus
    //If no view currently has focus, create a new one, just so we can grab a window token from it
    if (view == null) {
        view = View(this)
    }
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Hides the bottom bar while a route is shown and restores it when that route goes away. Only the
 * route that last hid the bar shows it again: A appears, then B appears, then A disappears, and
 * the bar stays hidden.
 */
internal fun navTabOnAppear(
    onHideBottomBar: (Boolean) -> Unit,
    lastRoute: MutableState<String>,
    route: String,
    appear: Boolean,
) {
    if (appear) {
        lastRoute.value = route
        onHideBottomBar(true)
    } else if (lastRoute.value == route) {
        onHideBottomBar(false)
    }
}
