/*
 * Single shared function object returning null for any input, null included.
 */
package com.quarivio.presentation.features.discover

object NullContentType : (Any?) -> Nothing? {
    override fun invoke(it: Any?) = null
}
