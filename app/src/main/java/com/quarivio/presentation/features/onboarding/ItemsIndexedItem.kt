/*
 * Calls the cell with the item at the given index and that index; the grid item scope is not
 * passed on.
 */
package com.quarivio.presentation.features.onboarding

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

private class ItemsIndexedItem(
    private val items: List<Any?>,
    private val itemCell: @Composable (Any?, Int) -> Unit,
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) =
        itemCell(items[index], index)
}
