/*
 * Renders a string resource as Text at 17 sp and medium weight, in the shape of a composable
 * RowScope content lambda.
 */
package com.quarivio.presentation.features.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Suppress("ktlint:standard:no-consecutive-comments")
private class NativeLoginSheetButtonLabel(
    private val labelId: Int,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // labelId must name a string resource, because stringResource looks it up during
        // composition.
        Text(
            text = stringResource(labelId),
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}
