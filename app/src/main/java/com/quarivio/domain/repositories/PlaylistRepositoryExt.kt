/*
 * Adds a single-playlist overload that wraps the playlist in a one-element list.
 */
package com.quarivio.domain.repositories

import com.quarivio.domain.model.Playlist

suspend fun PlaylistRepository.add(playlist: Playlist) = add(listOf(playlist))
