/*
 * Turns a per-item key function into an index-based one that reads items[index].
 */
package com.quarivio.presentation.features.library.playlists

private class ItemKeyAt<T>(
    private val key: (T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
