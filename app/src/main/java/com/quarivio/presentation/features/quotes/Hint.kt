/*
 * Lists the gesture hints, each pairing a text resource with left and right icons; SwipeUp shows
 * the same icon on both sides.
 */
package com.quarivio.presentation.features.quotes

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.quarivio.R

enum class Hint(
    @StringRes val textId: Int,
    @DrawableRes val leftIcon: Int,
    @DrawableRes val rightIcon: Int
) {
    SwipeUp(R.string.swipe_up, R.drawable.ic_hint_swipe_up, R.drawable.ic_hint_swipe_up),
    SwipeLeftRight(
        R.string.swipe_left_right, R.drawable.ic_hint_swipe_left, R.drawable.ic_hint_swipe_right
    )
}
