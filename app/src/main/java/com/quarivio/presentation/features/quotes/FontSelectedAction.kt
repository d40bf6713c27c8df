/*
 * Binds a fixed page index to a callback, which gives a no-argument click handler.
 */
package com.quarivio.presentation.features.quotes

internal class FontSelectedAction(
    private val onFontSelected: (Int) -> Unit,
    private val page: Int,
) : () -> Unit {
    override fun invoke() {
        onFontSelected(page)
    }
}
