/*
 * Turns an index into a content type by passing that list item to contentType.
 */
package com.quarivio.presentation.features.discover

class ItemContentTypeLambda(
    private val contentType: (Any) -> Any,
    private val items: List<Any>
) :
    (Int) -> Any {
    override fun invoke(index: Int): Any {
        return this.contentType(this.items[index])
    }
}
