/*
 * Groups tab identifier strings under one nested object per screen, each value prefixed with
 * "tab:".
 */
package com.quarivio.presentation.test

object Tags {
    object Home    { const val tab = "tab:home" }
    object Library { const val tab = "tab:library" }
    object Discover{ const val tab = "tab:discover" }

    object Coach {
        const val tab                      = "tab:coach"
    }
}
