/*
 * Renders the localized "add" string as bold 20sp text; as a RowScope extension it can only be
 * called where a RowScope receiver exists, such as inside a Row.
 */
package com.quarivio.presentation.features.coach.sheets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.quarivio.R

@Composable
fun RowScope.AddCoachButtonLabel() {
    Text(
        text = stringResource(R.string.add),
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold
    )
}
