/*
 * Returns the current number of quotes in state, read anew on every call.
 */
package com.quarivio.presentation.features.quotes

import kotlin.jvm.functions.Function0

private class PageCountProbe(
    private val state: QuotesState,
) : Function0<Int> {
    override fun invoke(): Int = state.quotes.size
}
