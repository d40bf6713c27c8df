/*
 * Adapts a composable that takes an index and an item to the lazy-list item content shape, reading
 * items[index] on each call.
 */
package com.quarivio.presentation.features.common

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class SectionItemContent(
    private val items: List<Any>,
    private val itemContent: @Composable (index: Int, item: Any) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) = itemContent(index, items[index])
}
