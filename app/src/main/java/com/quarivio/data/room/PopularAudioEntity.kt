/*
 * Room row for the popular table, holding a track flattened together with its creator's name, id
 * and picture, plus an Int popular value.
 */
package com.quarivio.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "popular")
data class PopularAudioEntity(
  @PrimaryKey val id: Int,
  val title: String,
  val audioUrl: String,
  val imageUrl: String?,
  val creatorTitle: String,
  val duration: Long,
  val score: Int,
  val likeCount: Int,
  val playCount: Int,
  val explicit: Boolean,
  val isNew: Boolean,
  val creatorId: Int,
  val creatorProfilePicUrl: String?,
  val premium: Boolean,
  val likedByMe: Boolean,
  val popular: Int,
)
