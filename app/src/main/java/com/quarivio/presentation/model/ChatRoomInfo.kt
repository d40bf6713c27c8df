/*
 * Pairs a chat room with the creator acting as its persona.
 */
package com.quarivio.presentation.model

import com.quarivio.domain.model.ChatRoom
import com.quarivio.domain.model.Creator

data class ChatRoomInfo(val chatRoom: ChatRoom, val persona: Creator)
