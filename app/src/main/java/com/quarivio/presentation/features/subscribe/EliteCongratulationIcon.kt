/*
 * Draws Material's filled down-arrow icon; its null content description marks it as decorative, so
 * accessibility services skip it.
 */
package com.quarivio.presentation.features.subscribe

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable

@Composable
internal fun EliteCongratulationIcon() {
    Icon(Icons.Default.KeyboardArrowDown, null)
}
