/*
 * Renders one row of an action sheet: an icon followed by a title, padded 16dp on every side. The
 * string-resource overload resolves its title and delegates to the String version, so both share
 * one layout and the same enabled handling.
 */
package com.quarivio.presentation.features.common.sheets

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quarivio.presentation.theme.clickableWithoutRipple
import com.quarivio.presentation.theme.disabledTextColor

@Composable
fun Action(title: String, @DrawableRes icon: Int, enabled: Boolean = true, onClick: () -> Unit) {
    var modifier = Modifier.fillMaxWidth()
    // The click handler is attached only when enabled, so a disabled row ignores taps. It is
    // applied before padding, so the whole padded row is the tap target.
    if (enabled) modifier = modifier.clickableWithoutRipple(onClick)

    Row(
        modifier = modifier.padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The icon has no content description, so the title text beside it is what describes the
        // row.
        Image(painter = painterResource(id = icon), contentDescription = null)
        // A disabled row leaves its icon unchanged and only greys the title with
        // disabledTextColor.
        Text(
            text = title,
            modifier = Modifier.padding(start = 16.dp),
            color = if (enabled) MaterialTheme.colors.onSurface else disabledTextColor,
            fontSize = 15.sp
        )
    }
}

@Composable
fun Action(@StringRes title: Int, @DrawableRes icon: Int, enabled: Boolean = true, onClick: () -> Unit) {
    // Resolves the resource id during composition, then reuses the String overload.
    Action(title = stringResource(id = title), icon = icon, enabled = enabled, onClick = onClick)
}
