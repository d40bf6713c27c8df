/*
 * Callbacks the library screen invokes for profile and entry clicks.
 */
package com.quarivio.presentation.features.library

interface LibraryActions {
    fun showProfile()
    fun clickOn(action: Action)
}
