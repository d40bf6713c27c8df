/*
 * Draws one theme card and sends its click to onThemeSelected with that card's page. It first
 * records whether theme and page changed and does no work when nothing changed and the composer
 * allows skipping. Otherwise it remembers the click lambda, so ThemeCard receives the same
 * instance across recompositions.
 */
package com.quarivio.presentation.features.quotes

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.functions.Function5

private class ThemeCarouselItem(
    private val onThemeSelected: (Int) -> Unit,
    private val dirty: Int,
) : Function5<BoxScope, QuoteTheme, Int, Composer?, Int, Unit> {
    override fun invoke(
        p1: BoxScope,
        theme: QuoteTheme,
        page: Int,
        `$composer`: Composer?,
        `$changed`: Int,
    ) {
        var `$dirty` = `$changed`
        // When the caller's flags give no answer for theme, the composer is asked; $dirty gains 32
        // if theme changed and 16 if not.
        if (`$changed` and 0x70 == 0) {
            `$dirty` = `$dirty` or if (`$composer`!!.changed(theme)) {
                32
            } else {
                16
            }
        }
        // This is the same check for page, using the 0x380 bits and the values 256 and 128.
        if (`$changed` and 0x380 == 0) {
            `$dirty` = `$dirty` or if (`$composer`!!.changed(page)) {
                256
            } else {
                128
            }
        }
        // Skip recomposition when neither theme nor page changed
        if (`$dirty` and 0x16d1 != 1168 || !`$composer`!!.skipping) {
            if (isTraceInProgress()) traceEventStart(708505435, `$dirty`, -1, "com.quarivio.presentation.features.quotes.ThemeChooser.<anonymous>.<anonymous> (Quotes.kt:374)")
            `$composer`!!.startReplaceableGroup(511388516)
            sourceInformation(`$composer`, "CC(remember)P(1,2):Composables.kt#9igjgp")
            // The lambda is rebuilt only when onThemeSelected or page differs from the last
            // composition, or when nothing has been remembered yet.
            val invalid = `$composer`.changed(onThemeSelected) or `$composer`.changed(page)
            var onClick: Any? = `$composer`.rememberedValue()
            if (invalid || onClick == Composer.Empty) {
                onClick = {
                    onThemeSelected(page)
                }
                `$composer`.updateRememberedValue(onClick)
            }
            `$composer`.endReplaceableGroup()
            // ThemeCard's flags are $dirty shifted down by 3 and masked with 14; for example, 32
            // becomes 4 and 16 becomes 2.
            @Suppress("UNCHECKED_CAST")
            ThemeCard(theme = theme, onClick = onClick as () -> Unit, composer = `$composer`, `$changed` = (`$dirty` shr 3) and 14)
            if (isTraceInProgress()) traceEventEnd()
        } else {
            // The output from the previous composition stays in place.
            `$composer`.skipToGroupEnd()
        }
    }
}
