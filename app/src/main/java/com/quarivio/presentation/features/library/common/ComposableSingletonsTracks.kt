package com.quarivio.presentation.features.library.common

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.quarivio.presentation.common.miniPlayerHeight

/**
 * The unchecked cast types the returned lambda as a Function3 over LazyItemScope. The spacer keeps
 * the last track from being covered by the mini player.
 */
@Suppress("ktlint", "UNCHECKED_CAST")
object ComposableSingletonsTracksKt {
    // List item that leaves room for the mini player below the last track
    internal val `lambda-1`: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(173784160, false, @Composable { _: LazyItemScope ->
            Spacer(Modifier.height(miniPlayerHeight))
        }) as Function3<LazyItemScope, Composer, Int, Unit>
}
