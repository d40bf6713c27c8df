/*
 * Defines the two bottom sheets of the rooms screen, each with the interface its callbacks go
 * through. AddCoach keeps the persona list, the busy flag and the button flag in Compose snapshot
 * state, so the view model can change a sheet that is already shown and its readers recompose.
 */
package com.quarivio.presentation.features.coach

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.quarivio.presentation.common.UiSheet

import kotlinx.collections.immutable.ImmutableList

sealed class RoomsSheet : UiSheet {

    @Stable
    class AddCoach(
        personas: ImmutableList<SelectablePersona>,
        busy: Boolean,
        enableButton: Boolean,
    ) : RoomsSheet() {
        /**
         * The constructor values only seed these states; later writes replace them in place.
         */
        var personas: ImmutableList<SelectablePersona> by mutableStateOf(value = personas)
        var busy: Boolean by mutableStateOf(value = busy)
        var enableButton: Boolean by mutableStateOf(value = enableButton)

        interface Actions {
            fun onAddClick()
            fun onClick(index: Int)
            fun onCloseAddCoach()
            fun onHideSheet()
        }
    }

    @Stable
    data object Announcement : RoomsSheet() {
        interface Actions {
            fun onCloseAnnouncement()
            fun onDiscover()
            fun onHideSheet()
        }
    }
}
