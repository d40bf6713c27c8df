package com.quarivio.presentation.features.mediaplayers

/**
 * Code switching over this enum must handle both modes.
 */
enum class PlayerMode {
    /** Not fullscreen, looks like mini-player bar at the bottom of the screen */
    Mini,
    /** Takes the whole screen, displays the video */
    Full
}
