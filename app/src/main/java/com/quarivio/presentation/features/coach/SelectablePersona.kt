/*
 * Pairs a creator with a selected flag held in Compose state, so a row can be toggled in place
 * while the add-coach sheet shows it.
 */
package com.quarivio.presentation.features.coach

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.quarivio.domain.model.Creator

@Stable
class SelectablePersona(
    val persona: Creator,
    selected: Boolean,
) {

    var selected: Boolean by mutableStateOf(value = selected)
}
