/*
 * Forwards each distinct current page of the pager to the onboarding actions until the collecting
 * coroutine is cancelled.
 */
package com.quarivio.presentation.features.onboarding

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow

internal suspend fun collectPageChanges(
    actions: OnboardingActions,
    pagerState: PagerState
) {
    snapshotFlow { pagerState.currentPage }
        .collect(actions::onPageChanged)
}
