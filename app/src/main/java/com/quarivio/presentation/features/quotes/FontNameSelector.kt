/*
 * Maps a font to its name, typed as a general key selector.
 */
package com.quarivio.presentation.features.quotes

internal object FontNameSelector : (QuoteFont) -> Any? {
    override fun invoke(font: QuoteFont): String = font.name
}
