/*
 * Declares the quotes screen's callbacks: index-based quote, theme, font and like choices, plus
 * copy, editing, controls, back and refresh.
 */
package com.quarivio.presentation.features.quotes

interface QuotesActions {
    fun onQuoteChanged(index: Int)
    fun onApplyTheme(save: Boolean)
    fun onThemeSelected(index: Int)
    fun onFontSelected(index: Int)
    fun onToggleLike(index: Int)
    fun onCopyText()
    fun onEditTheme()

    fun toggleShowControls()
    fun popBackStack()
    fun refresh()
}
