/*
 * Maps a domain Playlist into the playlists row shapes: a full entity, a recommended-list entity
 * and a partial update. Each drops an invalid creator id to null and stores tracksCount as
 * audioCount.
 */
@file:JvmName("PlaylistEntityKt")

package com.quarivio.data.room

import com.quarivio.domain.model.Creator
import com.quarivio.domain.model.Playlist

/**
 * Writes recommended as 0, so a plain save does not give the playlist a rank.
 */
fun Playlist.toEntity(): PlaylistEntity = PlaylistEntity(
  id = id.value,
  title = title,
  score = score,
  imageUrl = imageUrl,
  description = description,
  subscribedCount = subscribedCount,
  creatorId = creatorId?.takeIf(Creator.Id::isValid)?.value,
  badgeCount = badgeCount,
  premium = premium,
  followedByMe = followedByMe,
  creatorUserId = creatorUserId?.value,
  audioCount = tracksCount,
  recommended = 0,
)

/**
 * The rank is stored one-based: list position 0 becomes 1, which stays distinct from the 0 that
 * toEntity writes.
 */
fun Playlist.toRecommended(index: Int): RecommendedPlaylistEntity = RecommendedPlaylistEntity(
  id = id.value,
  title = title,
  score = score,
  imageUrl = imageUrl,
  description = description,
  subscribedCount = subscribedCount,
  creatorId = creatorId?.takeIf(Creator.Id::isValid)?.value,
  badgeCount = badgeCount,
  premium = premium,
  followedByMe = followedByMe,
  creatorUserId = creatorUserId?.value,
  audioCount = tracksCount,
  recommended = index + 1,
)

/**
 * The recommended field is left out, so writing this keeps any rank already stored.
 */
fun Playlist.toUpdate(): PlaylistEntityUpdate = PlaylistEntityUpdate(
  id = id.value,
  title = title,
  score = score,
  imageUrl = imageUrl,
  description = description,
  subscribedCount = subscribedCount,
  creatorId = creatorId?.takeIf(Creator.Id::isValid)?.value,
  badgeCount = badgeCount,
  premium = premium,
  followedByMe = followedByMe,
  creatorUserId = creatorUserId?.value,
  audioCount = tracksCount,
)

/**
 * Unwraps the typed id so callers need not pass the raw Int key.
 */
suspend fun PlaylistDao.get(id: Playlist.Id): PlaylistEntity? = get(id.value)
