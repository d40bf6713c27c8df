/*
 * Builds an item key from the index and the item at it.
 */
package com.quarivio.presentation.features.onboarding

private class ItemsIndexedKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(i: Int) = key(i, items[i])
}
