/*
 * Holds a ready-made composable that shows the downloaded-audios content in its initial state,
 * with every callback doing nothing, exposed as a Function2 over Composer and Int.
 */
package com.quarivio.presentation.features.library.downloads

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ktlint", "UNCHECKED_CAST")
object DownloadedAudiosComposables {
    // Content with the initial state and no-op callbacks
    internal val downloadedAudiosPreview: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1222757264, false, @Composable {
            // The four empty lambdas fill the callback parameters by position.
            DownloadedAudiosContent(
                DownloadedAudiosState.initial,
                { },
                { },
                { },
                { },
            )
        }) as Function2<Composer, Int, Unit>
}
