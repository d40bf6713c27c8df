/*
 * Builds a design-time preview of AddCoachSheet with an enabled button, no busy state and three
 * sample personas, two of them selected. The Actions object supplies empty overrides, so taps in
 * the preview change nothing and the sheet renders without a view model behind it.
 */
package com.quarivio.presentation.features.coach.sheets

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.quarivio.domain.model.Creator
import com.quarivio.presentation.common.forPreview
import com.quarivio.presentation.features.coach.RoomsSheet
import com.quarivio.presentation.features.coach.SelectablePersona
import kotlinx.collections.immutable.persistentListOf

@Preview
@Composable
fun AddCoachSheetPreview() {
    AddCoachSheet(
        enableButton = true,
        personas = persistentListOf(
            SelectablePersona(
                persona = Creator.forPreview(
                    title = "Gary Vaynerchuk",
                    tagline = "Businesman"
                ),
                selected = true
            ),
            SelectablePersona(
                persona = Creator.forPreview(
                    title = "Tony Robbins",
                    tagline = "Motivator"
                ),
                selected = false
            ),
            SelectablePersona(
                persona = Creator.forPreview(
                    title = "Jim Carrey",
                    tagline = "Actor and activist"
                ),
                selected = true
            )
        ),
        busy = false,
        actions = object : RoomsSheet.AddCoach.Actions {
            // Index and click callbacks are left empty because the preview holds no state to
            // update.
            override fun onClick(index: Int) {
                // Do nothing
            }

            override fun onAddClick() {
                // Do nothing
            }

            override fun onCloseAddCoach() {
                // Do nothing
            }

            override fun onHideSheet() {
                // Do nothing
            }
        }
    )
}
