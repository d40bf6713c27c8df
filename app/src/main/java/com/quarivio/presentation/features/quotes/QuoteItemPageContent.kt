/*
 * Renders one pager page by looking up the quote at the page index and drawing it with QuoteItem,
 * using the shared font, watermark flag, available themes and theme index. Because
 * isScrollInProgress is read while rendering, a change in scrolling redraws the page, and
 * eliteMode is passed as false while the pager moves.
 */
package com.quarivio.presentation.features.quotes

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.functions.Function4

private class QuoteItemPageContent(
    private val state: QuotesState,
    private val font: QuoteFont,
    private val showWatermark: Boolean,
    private val actions: QuotesActions,
    private val dirty: Int,
    private val isScrollInProgress: MutableState<Boolean>,
) : Function4<PagerScope, Int, Composer?, Int, Unit> {
    override fun invoke(
        p1: PagerScope,
        index: Int,
        `$composer`: Composer?,
        `$changed`: Int,
    ) {
        // This trace start and the traceEventEnd at the end form a pair, and both run only while
        // tracing is active.
        if (isTraceInProgress()) traceEventStart(559287691, `$changed`, -1, "com.quarivio.presentation.features.quotes.QuotesContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Quotes.kt:238)")
        // An index past the end of state.quotes draws nothing instead of throwing. The $changed
        // passed down keeps only bits 4 to 6 of dirty, moved up by 12; for example, dirty 0x30
        // gives 0x30000.
        state.quotes.getOrNull(index)?.let { q ->
                QuoteItem(
                    quote = q,
                    font = font,
                    eliteMode = state.eliteMode && !isScrollInProgress.value,
                    availableThemes = state.quoteThemes,
                    themeIndex = state.themeIndex,
                    showWatermark = showWatermark,
                    onThemeSelected = actions::onThemeSelected,
                    composer = `$composer`,
                    `$changed` = 0x70000 and (dirty shl 12),
                )
        }
        if (isTraceInProgress()) traceEventEnd()
    }
}
