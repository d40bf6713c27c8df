package com.quarivio.presentation.features.home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the scroll offset of the first visible list item to show or hide the profile button.
 *
 * The profile button should be visible when the first visible item is not scrolled, hidden otherwise.
 */
internal class ProfileButtonCollector(
    private val profileButtonVisible: MutableState<Boolean>
) : FlowCollector<Int> {
    /**
     * Any positive offset hides the button. Only the offset is read, so a later item at offset 0
     * also shows it.
     */
    override suspend fun emit(value: Int) {
        // An offset of 0 means the first visible item is not scrolled at all
        profileButtonVisible.value = value == 0
    }
}
