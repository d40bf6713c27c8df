/*
 * Serializable holder pairing recommended audio entries with recommended playlists.
 */
package com.quarivio.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Recommendations(
    val audios: List<Audio>,
    val playlists: List<Playlist>,
)
