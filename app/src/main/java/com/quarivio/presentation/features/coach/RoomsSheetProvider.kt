/*
 * Adapts a RoomsSheet to an ActionSheetProvider and passes sheet dismissal on to the actions. It
 * draws AddCoachSheet for the AddCoach sheet and nothing for any other sheet. The sheet frame is
 * invisible: there is no drag indicator, the background and scrim are transparent and the
 * elevation is zero.
 */
package com.quarivio.presentation.features.coach

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.quarivio.presentation.common.ActionSheetProvider
import com.quarivio.presentation.features.coach.sheets.AddCoachSheet

internal class RoomsSheetProvider(
    private val sheet: RoomsSheet,
    private val actions: RoomsSheet.AddCoach.Actions,
) : ActionSheetProvider {

    override fun onHideSheet(): Boolean {
        actions.onHideSheet()
        // Always returns true after handing the hide to the actions.
        return true
    }

    @Composable
    override fun SheetContent(columnScope: ColumnScope) {
        when (sheet) {
            is RoomsSheet.AddCoach -> AddCoachSheet(
                busy = sheet.busy,
                actions = actions,
                personas = sheet.personas,
                enableButton = sheet.enableButton,
            )
            else -> {}
        }
    }

    override val showDragIndicator: Boolean = false
    override val backgroundColor: Color = Color.Transparent
    override val scrimColor: Color = Color.Transparent
    override val elevation: Dp = 0.dp
}
