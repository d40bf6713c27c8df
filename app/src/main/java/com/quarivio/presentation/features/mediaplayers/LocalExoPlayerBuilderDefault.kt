/*
 * Fallback ExoPlayerBuilder provider that throws IllegalStateException on every invocation, so a
 * missing builder fails immediately.
 */
package com.quarivio.presentation.features.mediaplayers

import com.quarivio.domain.services.ExoPlayerBuilder

internal object LocalExoPlayerBuilderDefault : () -> ExoPlayerBuilder {
    override fun invoke(): ExoPlayerBuilder = error("No ExoPlayerBuilder found")
}
