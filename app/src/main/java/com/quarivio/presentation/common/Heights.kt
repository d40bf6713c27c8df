package com.quarivio.presentation.common

/**
 * The names the screens read for the heights of Constraints.kt.
 */
val bottomBarHeight = BottomBarHeight
val miniPlayerHeight = MiniPlayerHeight
