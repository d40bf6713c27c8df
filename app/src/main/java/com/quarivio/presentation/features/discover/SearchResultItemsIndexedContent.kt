/*
 * Builds the per-index content lambda for a lazy list of audio search results. The lambda reads
 * the item at the given index and renders it as a track row inside an ItemRow.
 */
package com.quarivio.presentation.features.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.quarivio.presentation.common.ItemRow
import com.quarivio.presentation.model.AudioInfo
import com.quarivio.domain.model.Audio

fun SearchResultItemsIndexedContent(
    items: List<AudioInfo>,
    onAudioClick: (List<AudioInfo>, Int) -> Unit,
    searchResult: SearchResultInfo,
    dirty: Int,
    onShowAudioActions: (Audio) -> Unit,
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val item = items[index]
    ItemRow {
        TrackSearchRow(
            item,
            onAudioClick,
            searchResult,
            index,
            onShowAudioActions,
        )
    }
}
