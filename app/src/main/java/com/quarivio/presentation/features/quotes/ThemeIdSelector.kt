/*
 * Maps a QuoteTheme to its id, returned as Any.
 */
package com.quarivio.presentation.features.quotes

import kotlin.jvm.functions.Function1

private object ThemeIdSelector : Function1<QuoteTheme, Any> {
    override fun invoke(theme: QuoteTheme): Any = theme.id
}
