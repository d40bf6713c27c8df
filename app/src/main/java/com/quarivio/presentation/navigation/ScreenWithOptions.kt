/*
 * Bundles a target screen with back-stack pop options for NavigationRouter.
 */
package com.quarivio.presentation.navigation

class ScreenWithOptions(
    val screen: Screen,
    val popUpTo: Screen?,
    val inclusive: Boolean
)
