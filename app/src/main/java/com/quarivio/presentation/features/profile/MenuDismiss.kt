/*
 * Callback that collapses the profile menu by setting its expanded state to false.
 */
package com.quarivio.presentation.features.profile

import androidx.compose.runtime.MutableState

private class MenuDismiss(private val menuExpanded: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        setMenuExpanded(menuExpanded, false)
    }
}
