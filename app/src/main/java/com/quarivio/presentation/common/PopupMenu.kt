/*
 * Shows a fading popup menu of MenuItem rows over a full-size layer that turns any tap into a
 * dismiss request while the menu is open. PopupMenu places the menu inside that layer, can draw an
 * arrow notch above the list, and passes each item to PopupMenuItem, which makes the row
 * clickable. Whether the menu shows depends only on expanded, so the caller owns that flag and
 * must clear it in onDismiss or the menu stays open.
 */
package com.quarivio.presentation.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList

/**
 * Draws the menu at the given alignment within the parent's full area; a null borderColor drops
 * the border and a null arrowOffset drops the arrow notch.
 */
@Composable
internal fun PopupMenu(
    expanded: Boolean,
    alignment: Alignment,
    backgroundColor: Color,
    modifier: Modifier,
    borderColor: Color? = MaterialTheme.colors.onSurface.copy(alpha = .12f),
    arrowOffset: Dp? = null,
    onDismiss: () -> Unit,
    menuItems: ImmutableList<MenuItem>
) {
    // The box fills the whole parent so taps away from the menu still land on its tap detector.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .then(
                if (expanded) {
                    // Tapping anywhere outside the menu while it is open dismisses it
                    Modifier.pointerInput(Unit) { detectTapGestures(onTap = { onDismiss() }) }
                } else {
                    // No tap detector is attached while closed, so the layer does not react to
                    // taps then.
                    Modifier
                }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // align overrides the box's TopStart, so Alignment.BottomEnd puts the menu in the
        // bottom-right corner; the caller's modifier is applied before align.
        AnimatedVisibility(
            visible = expanded,
            modifier = modifier.align(alignment),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (arrowOffset != null) {
                    // Cutting 12dp from both top corners of a 24dp-wide box makes the cuts meet in
                    // the middle, giving an upward triangle 12dp high; offset moves it only
                    // sideways and it is filled with the list's colour.
                    Box(
                        modifier = Modifier
                            .offset(arrowOffset)
                            .size(width = 24.dp, 12.dp)
                            .background(
                                color = backgroundColor,
                                shape = CutCornerShape(topStart = 12.dp, topEnd = 12.dp)
                            )
                    )
                }

                // Background and border share the 10dp radius so the outline follows the filled
                // shape.
                LazyColumn(
                    modifier = Modifier
                        .background(
                            color = backgroundColor,
                            shape = RoundedCornerShape(10.dp)
                        )
                        .then(
                            if (borderColor != null) {
                                Modifier.border(
                                    width = 1.dp,
                                    color = borderColor,
                                    shape = RoundedCornerShape(10.dp)
                                )
                            } else {
                                Modifier
                            }
                        )
                ) {
                    // Rows are keyed by position, so a row's identity follows its index, not the
                    // item.
                    itemsIndexed(menuItems, key = { index, _ -> index }) { _, menuItem ->
                        PopupMenuItem(menuItem)
                    }
                }
            }
        }
    }
}

/**
 * One menu row; a tap runs the item's action.
 */
@Composable
private fun PopupMenuItem(menuItem: MenuItem) {
    // clickable comes before padding, so the padded edges also take the tap.
    Row(
        modifier = Modifier
            .clickable(onClick = menuItem.onClick)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = menuItem.content,
    )
}
