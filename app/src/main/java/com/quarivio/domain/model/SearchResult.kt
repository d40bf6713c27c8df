/*
 * Serializable search response; its audio and playlist lists are optional and default to null.
 */
package com.quarivio.domain.model

import kotlinx.serialization.Serializable

@Serializable
class SearchResult (
    val audios: List<Audio>? = null,
    val playlists: List<Playlist>? = null,
)
