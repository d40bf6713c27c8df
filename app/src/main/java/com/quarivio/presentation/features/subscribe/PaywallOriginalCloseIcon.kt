/*
 * Shows Material's filled Cancel icon with a content description, so screen readers announce it as
 * a close button.
 */
package com.quarivio.presentation.features.subscribe

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.runtime.Composable

@Composable
internal fun PaywallOriginalCloseIcon() {
    Icon(Icons.Default.Cancel, contentDescription = "Close button")
}
