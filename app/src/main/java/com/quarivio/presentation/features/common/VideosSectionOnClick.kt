/*
 * Binds a fixed index to an index callback, giving a no-argument click handler.
 */
package com.quarivio.presentation.features.common

private class VideosSectionOnClick(
    private val onClick: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        onClick(index)
    }
}
