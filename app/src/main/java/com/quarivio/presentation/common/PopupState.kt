/*
 * Swipeable two-position popup state whose show and hide suspend while animating to Expanded or
 * Collapsed; a Saver restores it from the saved position alone.
 */
package com.quarivio.presentation.common

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.saveable.Saver

/**
 * With the default confirmStateChange, every target value is accepted.
 */
@ExperimentalMaterialApi
class PopupState(
    initialValue: PopupValue = PopupValue.Collapsed,
    animationSpec: AnimationSpec<Float> = SwipeableDefaults.AnimationSpec,
    confirmStateChange: (PopupValue) -> Boolean = { true }
) : SwipeableState<PopupValue>(initialValue, animationSpec, confirmStateChange) {

    // Starts at 0f and, being internal, can only be set from this module; a state rebuilt by the
    // Saver starts again at 0f.
    internal var fullHeight: Float = 0f

    suspend fun show() {
        animateTo(PopupValue.Expanded)
    }

    suspend fun hide() {
        animateTo(PopupValue.Collapsed)
    }

    companion object {
        // Only the current value is saved; the state is rebuilt around it on restore.
        fun Saver(
            animationSpec: AnimationSpec<Float>,
            confirmStateChange: (PopupValue) -> Boolean
        ) = Saver<PopupState, PopupValue>(
            save = { it.currentValue },
            restore = { PopupState(it, animationSpec, confirmStateChange) }
        )
    }
}
