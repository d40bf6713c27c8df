/*
 * Holds a ready-made composable that shows the downloaded-videos content in its initial state,
 * exposed as a Function2 over Composer and Int. Its actions are an anonymous object whose methods
 * do nothing.
 */
package com.quarivio.presentation.features.library.downloads

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ktlint", "UNCHECKED_CAST")
object DownloadedVideosComposables {
    // Content with the initial state and no-op actions
    internal val downloadedVideosPreview: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-280089264, false, @Composable {
            DownloadedVideosContent(
                DownloadedVideosState.InitialState,
                object : DownloadedVideosActions {
                    // Each override returns Unit, so neither back navigation nor a video click has
                    // any effect here.
                    override fun popBackStack() = Unit
                    override fun clickOnVideo(index: Int) = Unit
                },
            )
        }) as Function2<Composer, Int, Unit>
}
