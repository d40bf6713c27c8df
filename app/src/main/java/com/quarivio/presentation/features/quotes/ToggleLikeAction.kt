/*
 * Toggles the like for the page fixed when the instance was built, not for the pager's later page.
 */
package com.quarivio.presentation.features.quotes

import kotlin.jvm.functions.Function0

private class ToggleLikeAction(
    private val actions: QuotesActions,
    private val currentPage: Int,
) : Function0<Unit> {
    override fun invoke() {
        actions.onToggleLike(currentPage)
    }
}
