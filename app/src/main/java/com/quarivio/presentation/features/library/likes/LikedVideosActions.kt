/*
 * Actions a liked-videos screen offers: going back and opening a video by index.
 */
package com.quarivio.presentation.features.library.likes

interface LikedVideosActions {
    fun popBackStack()
    fun clickOnVideo(index: Int)
}
