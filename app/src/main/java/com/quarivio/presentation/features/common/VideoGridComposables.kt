/*
 * Holds one shared composable lambda for grid items that draws nothing; it takes the item scope,
 * composer and change flags, and skips its group when the masked flags match and the composer is
 * skipping.
 */
package com.quarivio.presentation.features.common

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared, non-restarting instance of the video grid's item content lambda.
@OptIn(ComposeCompilerApi::class)
object VideoGridComposables {
    /**
     * The unchecked cast narrows the object from composableLambdaInstance to the three-argument
     * function type that callers invoke.
     */
    @Suppress("UNCHECKED_CAST")
    internal val emptyGridItem: (LazyGridItemScope, Composer, Int) -> Unit =
        composableLambdaInstance(492234547, false) { _: LazyGridItemScope, composer: Composer, changed: Int ->
            if (changed and 81 == 16 && composer.skipping) {
                // When not skipped, the body still emits nothing, so the item's output is empty
                // either way.
                composer.skipToGroupEnd()
            }
        } as (LazyGridItemScope, Composer, Int) -> Unit
}
