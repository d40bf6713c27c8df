/*
 * Models each kind of item a chat list can show, and each kind exposes a key of type Any for
 * identifying items.
 */
package com.quarivio.presentation.features.coach

import com.quarivio.domain.model.Message

sealed class MessageType(val key: Any) {
    class TextMessage(val message: Message, key: Int) : MessageType(key)

    data object TypingIndicator : MessageType(TYPING_INDICATOR_KEY)
    data object InputHint : MessageType(INPUT_HINT_KEY)
    /**
     * The key is the text itself, so two hints with equal text share a key.
     */
    class Hint(val text: String) : MessageType(text)
    /**
     * The key is the negation of the date's encoded value.
     */
    class Date(val date: com.soywiz.klock.Date) : MessageType(-date.encoded)
    data object Lock : MessageType(LOCK_KEY)

    companion object {
        // Fixed list keys for the single-instance items
        private const val INPUT_HINT_KEY = -100
        private const val TYPING_INDICATOR_KEY = -101
        private const val LOCK_KEY = -102
    }
}
