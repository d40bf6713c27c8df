/*
 * Resolves a key from an index by passing items[index] to the wrapped key function.
 */
package com.quarivio.presentation.features.discover

class TopicsItemKey(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = key.invoke(items[index])
}
