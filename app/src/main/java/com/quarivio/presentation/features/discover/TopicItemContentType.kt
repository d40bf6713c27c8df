package com.quarivio.presentation.features.discover

// Maps a grid index to the content type of the item at that position.
class TopicItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    /**
     * Same index rule as TopicItemSpan: an out-of-range index throws.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
