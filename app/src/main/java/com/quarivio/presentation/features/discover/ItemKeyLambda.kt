/*
 * Turns an index into a key computed from the list item there.
 */
package com.quarivio.presentation.features.discover

class ItemKeyLambda(private val key: (Any) -> Any, private val items: List<Any>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any {
        return this.key(this.items[index])
    }
}
