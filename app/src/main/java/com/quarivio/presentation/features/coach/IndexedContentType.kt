/*
 * Lazy list content-type function that returns null after indexing items, which throws when the
 * index is out of range.
 */
package com.quarivio.presentation.features.coach

private class IndexedContentType(
    private val items: List<MessageType>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
