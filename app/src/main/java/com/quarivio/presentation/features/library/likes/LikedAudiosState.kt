/*
 * Immutable state for the liked-audios screen, holding a busy flag, the liked tracks and whether
 * all of them are downloaded.
 */
package com.quarivio.presentation.features.library.likes

import com.quarivio.presentation.common.BaseUiState
import com.quarivio.presentation.model.AudioInfo
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class LikedAudiosState(
  override val busy: Boolean,
  val tracks: ImmutableList<AudioInfo>,
  val allTracksDownloaded: Boolean,
) : BaseUiState<LikedAudiosState> {
  companion object {

    /**
     * Starts idle and empty, with allTracksDownloaded false even though the list has no tracks.
     */
    val initial = LikedAudiosState(
      busy = false,
      tracks = persistentListOf(),
      allTracksDownloaded = false,
    )
  }

  /**
   * Copy that changes only busy and keeps tracks and the download flag.
   */
  override fun withBusy(busy: Boolean) = copy(busy = busy)
}
