/*
 * Draws a row of seven round day-of-week buttons, beginning at the day returned by
 * DayOfWeek.firstDayOfWeek(). The caller owns the selection: the chooser only reads selectedDays
 * to decide which buttons get a border, and reports each tap through onClick without changing the
 * set itself. Each button dims its colours when enabled is false and then ignores taps.
 */
package com.quarivio.presentation.features.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quarivio.presentation.features.profile.common.TableRow
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.clickableWithoutRipple
import com.quarivio.presentation.theme.selectionBorder
import com.soywiz.klock.DayOfWeek

import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentSetOf

@Composable
fun DaysOfWeekChooser(selectedDays: ImmutableSet<DayOfWeek>, enabled: Boolean = true, onClick: (DayOfWeek) -> Unit) {
    TableRow(horizontalArrangement = Arrangement.SpaceBetween) {
        val firstDayOfWeek = DayOfWeek.firstDayOfWeek()
        // Uses next(i) on the first day to get seven days in a row, so the order follows whichever
        // day firstDayOfWeek() returns.
        for (i in 0..6) {
            val dayOfWeek = firstDayOfWeek.next(i)
            DayOfWeek(dayOfWeek, enabled, selectedDays.contains(dayOfWeek), onClick)
        }
    }
}

/**
 * Shows the chooser enabled by default, with three days selected so both selected and unselected
 * styles appear.
 */
@Preview
@Composable
private fun DayOfWeekChooserPreview() = QuariVioTheme {
    DaysOfWeekChooser(persistentSetOf(DayOfWeek.Monday, DayOfWeek.Tuesday, DayOfWeek.Wednesday), onClick = {})
}

/**
 * Sets both the button size and its corner radius, so changing it keeps each button round.
 */
private val dayOfWeekSize = 42.dp

@Composable
private fun DayOfWeek(dayOfWeek: DayOfWeek, enabled: Boolean, selected: Boolean, onClick: (DayOfWeek) -> Unit) {
    // The dimmed colour also becomes the letter colour of selected days, so disabled selected days
    // look faded too.
    val baseBorderColor = if (enabled)
        selectionBorder else selectionBorder.copy(alpha = 0.5f)
    // A radius of half of 42.dp, which is 21.dp, turns the square box into a circle.
    val shape = RoundedCornerShape(dayOfWeekSize / 2f)
    // The click modifier is only added when enabled; remember keyed on onClick and dayOfWeek keeps
    // the same lambda across recompositions.
    Box(
        modifier = Modifier
            .size(dayOfWeekSize)
            .clip(shape)
            .then(
                if (enabled) Modifier.clickableWithoutRipple(onClick = remember(onClick, dayOfWeek) { { onClick(dayOfWeek) } }) else Modifier
            )
            .background(if (enabled) Color(0xFF2E2E2E) else Color(0xFF2E2E2E).copy(alpha = 0.5f))
            .then(
                if (selected) {
                    // Unselected days get no border at all, so only selected days show an outline.
                    Modifier.border(
                        2.dp, color = baseBorderColor,
                        shape = shape
                    )
                } else Modifier
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            getFirstLetter(dayOfWeek),
            modifier = Modifier.align(Alignment.Center),
            style = TextStyle(
                color = if (selected) baseBorderColor else Color(0xFF999999),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        )
    }
}

/**
 * Tuesday and Thursday share "T" and Saturday and Sunday share "S", so only a day's place in the
 * row tells them apart.
 */
private fun getFirstLetter(dayOfWeek: DayOfWeek): String = when (dayOfWeek) {
    DayOfWeek.Sunday -> "S"
    DayOfWeek.Monday -> "M"
    DayOfWeek.Tuesday -> "T"
    DayOfWeek.Wednesday -> "W"
    DayOfWeek.Thursday -> "T"
    DayOfWeek.Friday -> "F"
    DayOfWeek.Saturday -> "S"
}
