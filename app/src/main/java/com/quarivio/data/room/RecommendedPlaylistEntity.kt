/*
 * Defines a Room table of recommended playlists keyed by id, in which the creator fields,
 * description, imageUrl and followedByMe may be null.
 */
package com.quarivio.data.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "recommendedPlaylists",
)
/**
 * The recommended property is stored under the column name order, which is an SQL keyword, so
 * hand-written queries that use that column must quote it.
 */
class RecommendedPlaylistEntity(
        @PrimaryKey
        val id: Int,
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
        @ColumnInfo(name = "order") val recommended:Int
)
