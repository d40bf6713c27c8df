/*
 * A partial view of the playlists table with every column except recommended, for writes that must
 * keep the stored rank.
 */
package com.quarivio.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = PlaylistEntity.tableName)
class PlaylistEntityUpdate(
  @PrimaryKey val id: Int,
  val title: String,
  val score: Int,
  val imageUrl: String?,
  val description: String?,
  val subscribedCount: Int,
  val creatorId: Int?,
  val badgeCount: Int,
  val premium: Boolean,
  val followedByMe: Boolean?,
  val creatorUserId: String?,
  val audioCount: Int,
)
