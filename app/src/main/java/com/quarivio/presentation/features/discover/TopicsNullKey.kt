/*
 * Key function that returns null for every item, so no item is given its own key.
 */
package com.quarivio.presentation.features.discover

object TopicsNullKey : (Any) -> Nothing? {
    override fun invoke(item: Any) = null
}
