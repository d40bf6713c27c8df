/*
 * Builds a ChatRoomInfo from a chat room and the given persona.
 */
package com.quarivio.presentation.model

import com.quarivio.domain.model.ChatRoom
import com.quarivio.domain.model.Creator

fun ChatRoom.toInfo(persona: Creator): ChatRoomInfo = ChatRoomInfo(this, persona)
