/*
 * Turns an index into a key from the index and the item there.
 */
package com.quarivio.presentation.features.discover

class IndexedItemKeyLambda(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>
) :
    (Int) -> Any {
    override fun invoke(index: Int): Any {
        return this.key(index, this.items[index])
    }
}
