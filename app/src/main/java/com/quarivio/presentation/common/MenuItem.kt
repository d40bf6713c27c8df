/*
 * Describes one clickable menu row: a composable row body plus its click handler, with two
 * shortcut constructors that build a bold label followed by either a tinted vector icon or a
 * drawable image.
 */
package com.quarivio.presentation.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Being a data class, equality compares the lambdas by reference, so two items built from separate
 * lambdas never compare equal.
 */
internal data class MenuItem(
    val content: @Composable RowScope.() -> Unit,
    val onClick: () -> Unit
) {
    constructor(textId: Int, image: ImageVector, onClick: () -> Unit) : this({
        // Weight 1f makes the label take all the width left over in the row, which pushes the
        // trailing icon to the far end.
        Text(
            stringResource(textId),
            Modifier.padding(top = 8.dp, bottom = 8.dp).weight(1f),
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold
        )
        Icon(
            image,
            contentDescription = null,
            Modifier.size(20.dp)
        )
    }, onClick)

    constructor(textId: Int, iconId: Int, onClick: () -> Unit) : this({
        Text(
            stringResource(textId),
            Modifier.padding(top = 8.dp, bottom = 8.dp).weight(1f),
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold
        )
        Image(
            painterResource(iconId),
            contentDescription = null
        )
    }, onClick)
}
