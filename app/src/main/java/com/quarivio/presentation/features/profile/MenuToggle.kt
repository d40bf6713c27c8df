/*
 * Callback that flips the menu's expanded state, reading the current value and writing its
 * negation back.
 */
package com.quarivio.presentation.features.profile

import androidx.compose.runtime.MutableState

private class MenuToggle(private val menuExpanded: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        isMenuExpanded(menuExpanded).not().let { newValue ->
            setMenuExpanded(menuExpanded, newValue)
        }
    }
}
