/*
 * Suspends and forwards each change of the pager's current page to onThemeSelected. snapshotFlow
 * emits the starting page first and skips repeated values.
 */
package com.quarivio.presentation.features.quotes

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow

internal suspend fun observeThemePage(
    themePagerState: PagerState,
    onThemeSelected: (page: Int) -> Unit,
) {
    snapshotFlow(CurrentThemePage(themePagerState))
        .collect(ThemePageCollector(onThemeSelected))
}
