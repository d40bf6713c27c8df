/*
 * Sends navigation requests through one app-wide shared flow to whoever collects screenFlow; a
 * null request means go back one screen.
 */
package com.quarivio.presentation.navigation

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class NavigationRouter @Inject constructor() {
    // null は一つ前の画面に戻ることを表す
    private val _screenFlow = MutableSharedFlow<ScreenWithOptions?>()
    val screenFlow = _screenFlow.asSharedFlow()

    /**
     * The flow has no replay or buffer, so emit suspends until current collectors receive the
     * request, and the request is dropped if nothing is collecting.
     */
    suspend fun navigate(screenWithOptions: ScreenWithOptions?) {
        _screenFlow.emit(screenWithOptions)
    }

    suspend fun navigate(screen: Screen, popUpTo: Screen? = null, inclusive: Boolean = false) {
        navigate(ScreenWithOptions(screen, popUpTo, inclusive))
    }

    suspend fun popBackStack() {
        _screenFlow.emit(null)
    }

    /**
     * Sent as a plain request with popUpTo null; the inclusive flag travels inside the
     * Screen.PopUpTo value.
     */
    suspend fun popBackStackTo(screen: Screen, inclusive: Boolean) {
        navigate(Screen.PopUpTo(screen, inclusive))
    }
}
