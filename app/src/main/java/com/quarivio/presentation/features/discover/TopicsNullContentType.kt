/*
 * Content-type function that returns null for every item, so no item is given a content type.
 */
package com.quarivio.presentation.features.discover

object TopicsNullContentType : (Any) -> Nothing? {
    override fun invoke(item: Any) = null
}
