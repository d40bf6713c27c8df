/*
 * Fixed dp heights for the bottom bar and the mini player.
 */
package com.quarivio.presentation.common

import androidx.compose.ui.unit.dp

val BottomBarHeight = 56.dp

val MiniPlayerHeight = 60.dp
