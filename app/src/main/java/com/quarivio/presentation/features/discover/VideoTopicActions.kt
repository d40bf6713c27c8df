/*
 * Calls a video topic screen can make; reload defaults to force = true.
 */
package com.quarivio.presentation.features.discover

import com.quarivio.domain.model.Video

interface VideoTopicActions {

    fun clickOnVideo(video: Video)

    fun toggleSubscription()

    fun reload(force: Boolean = true)

    fun popBackStack()
}
