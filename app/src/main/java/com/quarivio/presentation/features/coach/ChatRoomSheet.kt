/*
 * Defines the chat room's sheets. Profile keeps busy and videos in Compose mutable state, so
 * reassigning either recomposes its readers.
 */
package com.quarivio.presentation.features.coach

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.quarivio.domain.model.Creator
import com.quarivio.domain.model.Video
import com.quarivio.presentation.common.UiSheet

import kotlinx.collections.immutable.PersistentList

sealed class ChatRoomSheet : UiSheet {
    class Profile(
        busy: Boolean,
        val persona: Creator,
        videos: PersistentList<Video>
    ) : ChatRoomSheet() {
        /**
         * Constructor arguments only seed these states; later updates go through the properties.
         */
        var busy by mutableStateOf(busy)
        var videos by mutableStateOf(videos)

        interface Actions {
            fun onClose()
            fun onClick(index: Int)
            fun onHideSheet()
        }
    }
}
