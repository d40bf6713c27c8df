package com.quarivio.presentation

import com.quarivio.presentation.navigation.ScreenWithOptions
import kotlinx.coroutines.delay

/**
 * Runs the specified navigation with a delay in order to allow changing the nav controller
 * first.
 */
internal suspend fun navigateWithDelay(
    activity: MainActivity,
    options: ScreenWithOptions,
) {
    // Gives the newly selected tab time to compose its nav controller before the request is sent
    // again.
    delay(300)
    activity.navigationRouter.navigate(options)
}
