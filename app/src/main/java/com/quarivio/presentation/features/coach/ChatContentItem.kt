/*
 * Renders one chat list row by index: the MessageType at items[index] picks the composable to
 * show. Tapping a Hint sends its text through actions, and a Lock row's click calls
 * unlockPepCoach. For text messages, the neighbours in messages decide whether a bubble joins a
 * run from the same sender.
 */
package com.quarivio.presentation.features.coach

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class ChatContentItem(
    private val items: List<MessageType>,
    private val messages: List<MessageType>,
    private val state: ChatRoomState,
    private val actions: ChatRoomActions,
    @Suppress("UNUSED_PARAMETER")
    private val dirty: Int,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        when (val message = items[index]) {
            is MessageType.Date -> Date(date = message.date)
            is MessageType.Hint -> Hint(message.text) {
                actions.sendMessage(message.text)
            }
            MessageType.InputHint -> InputHint()
            is MessageType.TextMessage ->
                if (message.message.isMine) {
                    // Neighbours are read from messages at index plus or minus one. getOrNull
                    // gives null past either end, so index 0 gets prevIsMine false. A Date or
                    // other non-text neighbour also ends the run.
                    MyMessage(
                        message = message.message,
                        nextIsMine = messages.getOrNull(index + 1)?.let { next ->
                            next is MessageType.TextMessage && next.message.isMine
                        } == true,
                        prevIsMine = messages.getOrNull(index - 1)?.let { prev ->
                            prev is MessageType.TextMessage && prev.message.isMine
                        } == true
                    )
                } else {
                    CoachMessage(
                        message = message.message,
                        creator = state.persona,
                        nextIsCoach = messages.getOrNull(index + 1)?.let { next ->
                            next is MessageType.TextMessage && !next.message.isMine
                        } == true,
                        prevIsCoach = messages.getOrNull(index - 1)?.let { prev ->
                            prev is MessageType.TextMessage && !prev.message.isMine
                        } == true
                    )
                }
            MessageType.TypingIndicator -> TypingIndicator(creator = state.persona)
            // remember keyed on actions keeps one bound reference across recompositions and renews
            // it only when actions changes.
            MessageType.Lock ->
                Lock(onClick = remember(actions) { actions::unlockPepCoach })
            else -> {}
        }
    }
}
