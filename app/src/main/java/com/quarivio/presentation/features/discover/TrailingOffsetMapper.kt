/*
 * Turns a size into an offset of its full width along x, with y at zero; width 300 yields (300,
 * 0).
 */
package com.quarivio.presentation.features.discover

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

private class TrailingOffsetMapper : (IntSize) -> IntOffset {
    override fun invoke(fullSize: IntSize): IntOffset = IntOffset(fullSize.width, 0)
}
