/*
 * Serializable room-creation request whose single creator id is written under the JSON key
 * peer_id.
 */
package com.quarivio.data.network

import com.quarivio.domain.model.Creator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class CreateRoomRequest(@SerialName("peer_id") val peerId: Creator.Id) {

  companion object
}
