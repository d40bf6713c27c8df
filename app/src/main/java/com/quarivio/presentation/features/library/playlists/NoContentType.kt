/*
 * Content type function that returns null for every item it receives.
 */
package com.quarivio.presentation.features.library.playlists

private object NoContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
