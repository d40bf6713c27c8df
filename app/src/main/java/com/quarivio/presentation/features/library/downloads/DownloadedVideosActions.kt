/*
 * Callbacks the downloaded-videos screen calls on its view model, for opening a video by index and
 * navigating back.
 */
package com.quarivio.presentation.features.library.downloads

interface DownloadedVideosActions {

    fun clickOnVideo(index: Int)
    fun popBackStack()
}
