/*
 * Pairs the playlists and audios from one search or popular-audio load as persistent lists; Empty
 * has both lists empty and is used to clear results.
 */
package com.quarivio.presentation.features.discover

import com.quarivio.presentation.model.AudioInfo
import com.quarivio.presentation.model.PlaylistInfo
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

data class SearchResultInfo(
    val playlists: PersistentList<PlaylistInfo>,
    val audios: PersistentList<AudioInfo>
) {

    companion object {
        val Empty = SearchResultInfo(
            playlists = persistentListOf(),
            audios = persistentListOf()
        )
    }
}
