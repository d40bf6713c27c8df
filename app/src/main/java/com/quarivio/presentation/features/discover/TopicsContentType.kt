/*
 * Turns an item-to-content-type function into an index-based one by looking up each index in
 * items.
 */
package com.quarivio.presentation.features.discover

class TopicsContentType(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType.invoke(items[index])
}
