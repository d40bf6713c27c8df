/*
 * Holds composable lambdas for the rooms screen: a list spacer sized by miniPlayerHeight, the
 * delete-room dialog content with its two button labels, and previews of the dialog and of the
 * rooms list. Each lives in an object val, so the lambda is created once and the same instance is
 * passed on each use.
 */
package com.quarivio.presentation.features.coach

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.quarivio.R
import com.quarivio.domain.model.ChatRoom
import com.quarivio.domain.model.Creator
import com.quarivio.presentation.common.forPreview
import com.quarivio.presentation.common.miniPlayerHeight
import com.quarivio.presentation.features.mediaplayers.AudioPlayerState
import com.quarivio.presentation.model.toInfo
import com.quarivio.presentation.theme.QuarivioTheme
import com.soywiz.klock.DateTime

/** Shared composable lambdas of the rooms screen and its previews. */
internal object RoomsComposables {

    /**
     * Unlike the fixed dp gaps of the chat room, this spacer's height follows miniPlayerHeight, so
     * changing that value resizes the gap too.
     */
    @Suppress("ktlint")
    internal val miniPlayerGapItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(miniPlayerHeight))
    }

    /**
     * Takes the onClose callback as a parameter and forwards it unchanged to DeleteRoomDialog.
     */
    @Suppress("ktlint")
    internal val deleteRoomDialogContent: @Composable (onClose: (Boolean) -> Unit) -> Unit = { onClose ->
        DeleteRoomDialog(onClose)
    }

    @Suppress("ktlint")
    internal val noCancelLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.no_cancel),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        )
    }

    /**
     * Draws the text with QuarivioTheme.horizontalGradientBrush through TextStyle.brush instead of
     * a solid color. This sets it apart from the white noCancelLabel while keeping the same 16 sp
     * medium weight.
     */
    @Suppress("ktlint")
    internal val yesDeleteLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.yes_delete),
            style = TextStyle(
                brush = QuarivioTheme.horizontalGradientBrush,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            ),
        )
    }

    @Suppress("ktlint")
    internal val deleteRoomDialogPreview: @Composable () -> Unit = {
        DeleteRoomDialog({})
    }

    /**
     * Only the first room gets extra forPreview arguments: two numbers, a text and the current
     * time. The other two pass just an id. Each room is turned into display info with toInfo for
     * its creator.
     */
    @Suppress("ktlint")
    internal val roomsPreview: @Composable () -> Unit = {
        RoomsContent(
            RoomsState(
                true,
                listOf(
                    ChatRoom.forPreview(
                        1,
                        10,
                        "Hey, what's up? I have a little secret to share with you.",
                        DateTime.now(),
                    ).toInfo(Creator.forPreview("Gary Vaynerchuk")),
                    ChatRoom.forPreview(2).toInfo(Creator.forPreview("Tony Robbins")),
                    ChatRoom.forPreview(3).toInfo(Creator.forPreview("Jim Carrey")),
                ),
            ),
            AudioPlayerState.initial,
            object : RoomsActions {
                // All actions are empty, so the preview stays static.
                override fun onShow() {}
                override fun openRoom(index: Int) {}
                override fun addCoach() {}
                override fun deleteRoom(index: Int) {}
                override fun reload() {}
            },
        )
    }
}
