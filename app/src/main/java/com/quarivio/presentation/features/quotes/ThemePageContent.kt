/*
 * Draws a pager page as the background image of the theme at that page index.
 */
package com.quarivio.presentation.features.quotes

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

import kotlinx.collections.immutable.ImmutableList

internal class ThemePageContent(
    private val themes: ImmutableList<QuoteTheme>,
) : @Composable (PagerScope, Int) -> Unit {

    @Composable
    override fun invoke(pagerScope: PagerScope, page: Int) {
        // The page must be below themes.size, or the list lookup throws.
        BackgroundImage(themes[page].backgroundImageUrl)
    }
}
