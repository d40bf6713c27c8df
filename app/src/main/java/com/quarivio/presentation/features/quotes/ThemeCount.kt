/*
 * Returns the size of the captured theme list as a zero-argument function.
 */
package com.quarivio.presentation.features.quotes

import kotlinx.collections.immutable.ImmutableList

internal class ThemeCount(
    private val themes: ImmutableList<QuoteTheme>,
) : () -> Int {
    override fun invoke(): Int = themes.size
}
