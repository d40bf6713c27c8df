package com.quarivio.presentation.common

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quarivio.presentation.theme.dark
import com.quarivio.presentation.theme.darkTransparent

/**
 * What ActionSheetController shows in its bottom sheet. The defaults are the controller's own
 * starting look.
 */
interface ActionSheetProvider {
    val showDragIndicator: Boolean get() = true
    val backgroundColor: Color get() = dark
    val scrimColor: Color get() = darkTransparent
    val elevation: Dp get() = 16.dp

    /**
     * Called when the sheet is about to hide; false keeps it open.
     */
    fun onHideSheet(): Boolean

    @Composable
    fun SheetContent(columnScope: ColumnScope)
}
