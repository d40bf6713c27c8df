/*
 * Converts domain playlists into PlaylistInfo, replaces list entries by playlist id, and checks a
 * playlist's creator against a user id.
 */
package com.quarivio.presentation.model

import com.quarivio.domain.model.Playlist
import com.quarivio.domain.model.User
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList

fun Playlist.toPlaylistInfo(tracks: PersistentList<AudioInfo>? = null): PlaylistInfo {
    return PlaylistInfo(
        playlist = this,
        imageUrl = imageUrl,
        tracks = tracks,
    )
}

/**
 * Every entry sharing info's playlist id is replaced; with no match, the result has the same
 * contents as the input.
 */
fun PersistentList<PlaylistInfo>.byReplace(info: PlaylistInfo): PersistentList<PlaylistInfo> {
    return map { if (it.playlist.id == info.playlist.id) info else it }.toPersistentList()
}

fun Playlist.isMine(userId: User.Id) = creatorUserId == userId
