package com.quarivio.presentation.features.library.common

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.quarivio.presentation.common.miniPlayerHeight

/**
 * Typed as the item slot's composable lambda, with no cast: a cast of a composableLambdaInstance to
 * Function3 fails its arity check. The spacer keeps the last track from being covered by the mini
 * player.
 */
@Suppress("ktlint")
object TracksComposables {
    // List item that leaves room for the mini player below the last track
    internal val miniPlayerGapItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(miniPlayerHeight))
    }
}
