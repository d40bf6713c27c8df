/*
 * Callbacks a video player screen invokes for user actions. Most take the item index, and
 * onVideoChanged reports the old item's position and duration when switching to newIndex.
 */
package com.quarivio.presentation.features.mediaplayers

import com.quarivio.presentation.model.VideoInfo
import kotlin.time.Duration

interface VideoPlayerActions {
    fun onHidePlayer()
    fun onVideoChanged(oldIndex: Int, position: Duration, duration: Duration, newIndex: Int)
    fun onTogglePlay(index: Int, play: Boolean)
    fun onPositionChanged(info: VideoInfo, position: Duration)

    fun onLikeClick(index: Int)
    fun shareVideo(index: Int)
    fun onDownloadClick(index: Int)
    fun showPaywall()
}
