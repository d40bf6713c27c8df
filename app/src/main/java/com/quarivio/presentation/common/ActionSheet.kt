/*
 * Drives the shared action sheet from a nullable sheet value: each change of that value expands
 * the given provider when non-null and collapses the sheet when null.
 */
@file:JvmName("ActionSheetControllerKt")

package com.quarivio.presentation.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf

/**
 * Fails fast when no controller was provided higher up.
 */
val LocalActionSheetController = compositionLocalOf<ActionSheetController> {
    error("No ActionSheetController found")
}

@Composable
fun ActionSheet(
    sheet: UiSheet?,
    provider: ActionSheetProvider
) {
    val actionSheetController = LocalActionSheetController.current
    LaunchedEffect(sheet) {
        if (sheet != null) {
            actionSheetController.expand(provider)
        } else {
            actionSheetController.collapse()
        }
    }
}
