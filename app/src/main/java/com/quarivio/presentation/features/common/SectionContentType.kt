/*
 * Maps an item index to a lazy-list content type, which is null for every index.
 */
package com.quarivio.presentation.features.common

class SectionContentType(
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items.get(index)
        return null
    }
}
