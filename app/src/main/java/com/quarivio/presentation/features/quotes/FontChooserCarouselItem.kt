/*
 * Renders one font card in a carousel and binds the card's click to the callback with that card's
 * page index.
 */
package com.quarivio.presentation.features.quotes

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class FontChooserCarouselItem(
    private val onFontSelected: (Int) -> Unit,
) : @Composable (BoxScope, QuoteFont, Int) -> Unit {

    @Composable
    override fun invoke(boxScope: BoxScope, font: QuoteFont, page: Int) {
        // Keyed on the callback and page, so the action is rebuilt only when either of them
        // changes.
        val onFontSelectedAction = remember(onFontSelected, page) {
            FontSelectedAction(onFontSelected, page)
        }
        FontCard(font, onFontSelectedAction)
    }
}
