/*
 * Room row for the playlists table, turned back into a domain Playlist by toPlaylist. The
 * recommended column is stored here but not passed on to the Playlist.
 */
package com.quarivio.data.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quarivio.domain.model.Creator
import com.quarivio.domain.model.Playlist
import com.quarivio.domain.model.User

/**
 * Rows written before recommended existed read it as 0, through the column default.
 */
@Entity(tableName = "playlists")
data class PlaylistEntity(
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
  @ColumnInfo(defaultValue = "0") val recommended: Int,
) {
  /**
   * Nullable creator ids are wrapped only when present, and recommended is dropped.
   */
  fun toPlaylist() = Playlist(
    Playlist.Id(id),
    title,
    score,
    imageUrl,
    description,
    subscribedCount,
    creatorId?.let { Creator.Id(it) },
    badgeCount,
    premium,
    followedByMe,
    creatorUserId = creatorUserId?.let { User.Id(it) },
    audioCount = audioCount,
  )

  companion object {
    // This is the same name as the Entity annotation, so PlaylistEntityUpdate can point at this
    // table without repeating the literal.
    const val tableName = "playlists"
  }
}
