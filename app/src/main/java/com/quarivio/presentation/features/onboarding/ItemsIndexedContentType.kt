package com.quarivio.presentation.features.onboarding

/**
 * Yields null for every index, yet an out-of-range i still throws.
 */
private class ItemsIndexedContentType(
    private val items: List<Any?>,
) : (Int) -> Any? {
    // Items have no content type; the item is only looked up.
    override fun invoke(i: Int) = items[i]?.let { null }
}
