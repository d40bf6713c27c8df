/*
 * Callback that passes its stored Audio to onLikeClick of its FullPlayerActions.
 */
package com.quarivio.presentation.features.mediaplayers

import com.quarivio.domain.model.Audio

internal class LikeAction(
    private val playerActions: FullPlayerActions,
    private val audio: Audio
) : () -> Unit {
    override fun invoke() {
        playerActions.onLikeClick(audio)
    }
}
