/*
 * Holds composable lambdas for the chat room screen in an object, so each is built once when the
 * object is first used and the same instance is reused afterwards. Two spacers are content for
 * lazy list items, and a label fills a row. Two previews build a fixed ChatRoomState, with either
 * sample messages or sample hints, and render ChatRoomContent with AudioPlayerState.initial and
 * actions that do nothing.
 */
package com.quarivio.presentation.features.coach

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarivio.R
import com.quarivio.domain.model.ChatRoom
import com.quarivio.domain.model.Creator
import com.quarivio.domain.model.Message
import com.quarivio.presentation.common.forPreview
import com.quarivio.presentation.features.mediaplayers.AudioPlayerState
import com.soywiz.klock.Date
import com.soywiz.klock.DateTime
import com.soywiz.klock.Month

/** Shared composable lambdas of the chat room screen and its previews. */
internal object ChatRoomComposables {

    @Suppress("ktlint")
    internal val smallGapItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
    }

    /**
     * Same shape as smallGapItem but 100 dp tall, for a much larger gap in the list.
     */
    @Suppress("ktlint")
    internal val largeGapItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(100.dp))
    }

    /**
     * The RowScope receiver fits a row content slot, for example a Material Button's content. The
     * icon has a null content description, so accessibility services skip it, and its 8 dp end
     * padding separates it from the white bold 16 sp text.
     */
    @Suppress("ktlint")
    internal val unlockPepCoachLabel: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_lock_open),
            contentDescription = null,
            modifier = Modifier.padding(end = 8.dp),
        )

        Text(
            text = stringResource(R.string.unlock_pepcoach),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }

    /**
     * Builds one list holding a Lock, a TypingIndicator, four TextMessages and two Date
     * separators, one for the current day and one fixed. The Boolean argument is false for
     * messages 1 and 2 and true for 3 and 4. Every message shares chatRoomId and takes
     * DateTime.now() when it is created.
     */
    @Suppress("ktlint")
    internal val chatRoomPreview: @Composable () -> Unit = {
        val chatRoomId = ChatRoom.Id(1)
        val creator = Creator.forPreview("Jim Carrey", "Actor and activist")
        val items = listOf(
            MessageType.Lock,
            MessageType.TypingIndicator,
            MessageType.TextMessage(
                Message(
                    Message.Id(1),
                    chatRoomId,
                    null,
                    false,
                    "Is it clear?",
                    DateTime.now(),
                ),
                1,
            ),
            MessageType.TextMessage(
                Message(
                    Message.Id(2),
                    chatRoomId,
                    null,
                    false,
                    "Hey there, in my 40 years of acting I have learned that there's no easy way " +
                        "to be successful, but if you stay strong in the face of adversity and believe " +
                        "in yourself, you can get there just like I did!",
                    DateTime.now(),
                ),
                2,
            ),
            MessageType.Date(
                DateTime.now().date,
            ),
            MessageType.TextMessage(
                Message(
                    Message.Id(3),
                    chatRoomId,
                    null,
                    true,
                    "What's the secret to success?",
                    DateTime.now(),
                ),
                3,
            ),
            MessageType.TextMessage(
                Message(
                    Message.Id(4),
                    chatRoomId,
                    null,
                    true,
                    "Hello!",
                    DateTime.now(),
                ),
                4,
            ),
            MessageType.Date(
                Date(year = 2023, month = Month.July, day = 1),
            ),
        )
        ChatRoomContent(
            ChatRoomState(false, creator, items, false, true),
            AudioPlayerState.initial,
            object : ChatRoomActions {
                // Each action is empty, so taps in the preview change nothing.
                override fun loadMoreMessages() {}
                override fun sendMessage(text: String) {}
                override fun showProfile() {}
                override fun unlockPepCoach() {}
                override fun popBackStack() {}
            },
        )
    }

    /**
     * The hints list is reversed before mapping, so hints [a, b, c] become [InputHint, Hint(c),
     * Hint(b), Hint(a)].
     */
    @Suppress("ktlint")
    internal val chatRoomHintsPreview: @Composable () -> Unit = {
        val creator = Creator.forPreview("Jim Carrey", "Actor and activist")
        val items = listOf(
            MessageType.InputHint,
        ) + KnownPersons.JimCarrey.hints.reversed().map(MessageType::Hint)
        ChatRoomContent(
            ChatRoomState(false, creator, items, false, false),
            AudioPlayerState.initial,
            object : ChatRoomActions {
                override fun loadMoreMessages() {}
                override fun sendMessage(text: String) {}
                override fun showProfile() {}
                override fun unlockPepCoach() {}
                override fun popBackStack() {}
            },
        )
    }
}
