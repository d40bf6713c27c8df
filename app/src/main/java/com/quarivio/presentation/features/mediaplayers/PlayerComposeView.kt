/*
 * Hosts the player's Compose UI inside a classic Android View. The caller assigns state, which is
 * held in Compose state, so each assignment recomposes Content. Content hands state, actions and a
 * track-change callback to PlayerContent. Every track change goes through actions, and in ad mode
 * it also captures the view as a bitmap for onScreenshot.
 */
package com.quarivio.presentation.features.mediaplayers

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.quarivio.presentation.common.takeScreenshot

internal class PlayerComposeView(
    context: Context,
    state: AudioPlayerState,
    private val actions: FullPlayerActions,
    private val onScreenshot: (Bitmap) -> Unit
) : AbstractComposeView(context, null, 0) {
    private val stateHolder: MutableState<AudioPlayerState> = mutableStateOf(state)
    var state: AudioPlayerState
        get() = stateHolder.value
        set(value) {
            stateHolder.value = value
        }

    init {
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }

    @Composable
    override fun Content() {
        val state = state
        // A null playbackInfo is treated as a broken precondition: composition throws rather than
        // rendering anything.
        val info = state.playbackInfo ?: throw IllegalArgumentException("Required value was null.")
        // Keyed on info, so a new playbackInfo yields a fresh callback that reads the current
        // adMode. The width and height check skips screenshots until the view has been laid out
        // with a size.
        val eventsSink: (Int) -> Unit = remember(this, info) {
            { index ->
                actions.changeTrack(index)
                if(info.adMode && width > 0 && height > 0)
                    onScreenshot(takeScreenshot())
            }
        }

        PlayerContent(state, actions, eventsSink)
    }

    override val shouldCreateCompositionOnAttachedToWindow: Boolean = true
    // Report the concrete class name to accessibility services
    override fun getAccessibilityClassName(): CharSequence {
        return javaClass.name
    }
}
