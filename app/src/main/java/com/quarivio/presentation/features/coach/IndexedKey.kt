package com.quarivio.presentation.features.coach

/**
 * Resolves the lazy list key for the item at the given index.
 */
private class IndexedKey(
    private val key: (Int, MessageType) -> Any?,
    private val items: List<MessageType>,
) : (Int) -> Any? {
    /**
     * Throws if index is outside items; callers must pass indices within the same list.
     */
    override fun invoke(index: Int): Any? = key(index, items[index])
}
