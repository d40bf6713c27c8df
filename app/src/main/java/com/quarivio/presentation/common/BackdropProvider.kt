/*
 * Popup content, plus an onHidePopup that can stop BackdropController from hiding it.
 */
package com.quarivio.presentation.common

import androidx.compose.runtime.Composable

interface BackdropProvider {
    @Composable
    fun PopupContent()

    fun onHidePopup(): Boolean
}
