/*
 * Key function that ignores the index and returns each message's own key.
 */
package com.quarivio.presentation.features.coach

private object MessageKey : (Int, MessageType) -> Any? {
    override fun invoke(index: Int, message: MessageType) = message.key
}
