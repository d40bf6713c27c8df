package com.quarivio.presentation.features.discover

class IndexedNullContentType(private val items: List<Any>) : (Int) -> Any? {
    // Touches the item at the index, but the content type is always null.
    override fun invoke(index: Int): Any? {
        // An index past the end of items still throws before null is returned.
        return this.items[index]?.let { null }
    }
}
