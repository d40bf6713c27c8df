/*
 * Builds a reminder settings screen: a title, a scrollable 24-hour time picker, a weekday chooser,
 * two option checkboxes, and save and skip actions. The screen holds no state of its own; the
 * caller passes in every value and gets each change back through a callback. The time picker turns
 * the given time into a starting scroll offset. After that it turns each scroll offset back into a
 * time and reports it, so time flows from the scroll position to the caller. Hour cells, ticks and
 * the label are small composables that only draw.
 */
package com.quarivio.presentation.features.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarivio.R
import com.quarivio.presentation.common.QuarivioButton
import com.quarivio.presentation.common.QuarivioCheckBoxButton
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.clickableWithoutRipple
import com.quarivio.presentation.theme.dark
import com.quarivio.presentation.theme.selectionBorder
import com.soywiz.klock.DayOfWeek
import com.soywiz.klock.Time
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentSetOf
import kotlin.math.roundToInt

/**
 * With MINUTES_IN_HOUR this sets the picker's cap at 24 × 60 − 1 = 1439 minutes, so the largest
 * time it reports is 23:59.
 */
private const val HOURS_IN_DAY = 24
private const val MINUTES_IN_HOUR = 60

/**
 * Shared by the checkboxes and the save button so they line up.
 */
private val actionButtonWidth = 315.dp

/**
 * The scroll-to-time math divides by this value, so one cell spans exactly one hour of scroll. The
 * tick row inside takes 126dp: 6×2 + 6×1 tick widths, 11×9 gaps and 9 end padding.
 */
val hourCellWidth = 130.18182f.dp

/**
 * Lays out the whole reminder screen and keeps none of its values itself: each control shows what
 * the caller passed in and reports changes through its callback. Save calls onFinish(true) and the
 * skip text calls onFinish(false). The time label and the other controls only change when the
 * caller passes new values back in.
 */
@Composable
fun RemindersPage(
    time: Time,
    days: ImmutableSet<DayOfWeek>,
    onDayClick: (DayOfWeek) -> Unit,
    notifyNewContent: Boolean,
    onNotifyNewContentChanged: (Boolean) -> Unit,
    sendQuote: Boolean,
    onTimeChanged: (Time) -> Unit,
    onSendQuoteChanged: (Boolean) -> Unit,
    onFinish: (save: Boolean) -> Unit,
) {
    // Top arrangement with weighted spacers pushes the groups apart. The title sits at the top,
    // and the skip text sits at the bottom of the given height.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.when_do_you_need_motivation),
            modifier = Modifier.padding(start = 20.dp, top = 12.dp, end = 20.dp),
            color = Color.White,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        // The three weighted spacers split the leftover height evenly between the groups.
        Spacer(modifier = Modifier.weight(1f))

        ///////////////////////////////////////////////////////////////////////////
        // Time Picker Timeline
        ///////////////////////////////////////////////////////////////////////////

        TimePicker(time, onTimeChanged)

        ///////////////////////////////////////////////////////////////////////////
        // Days of the week
        ///////////////////////////////////////////////////////////////////////////

        DaysOfWeekChooser(selectedDays = days, onClick = onDayClick)

        Spacer(modifier = Modifier.weight(1f))

        ///////////////////////////////////////////////////////////////////////////
        // New Content/Quote Checkbox buttons
        ///////////////////////////////////////////////////////////////////////////

        QuarivioCheckBoxButton(
            title = R.string.notify_of_new_content,
            checked = notifyNewContent,
            modifier = Modifier
                .width(actionButtonWidth)
                .defaultMinSize(minHeight = 60.dp),
            onValueChanged = onNotifyNewContentChanged
        )

        // The top padding separates the two checkboxes. Both use the same width and minimum height
        // so they match.
        QuarivioCheckBoxButton(
            title = R.string.send_motivation_quote,
            checked = sendQuote,
            modifier = Modifier
                .padding(top = 16.dp)
                .width(actionButtonWidth)
                .defaultMinSize(minHeight = 60.dp),
            onValueChanged = onSendQuoteChanged
        )

        Spacer(modifier = Modifier.weight(1f))

        // Enabled is fixed at true, so saving is possible even when no day is selected.
        QuarivioButton(
            enabled = true,
            onClick = { onFinish(true) },
            modifier = Modifier
                .padding(top = 16.dp)
                .width(actionButtonWidth)
        ) {
            Text(text = stringResource(id = R.string.save))
        }

        // The click modifier comes before the padding, so the 16dp above and below the text is
        // part of what it wraps.
        Text(
            text = stringResource(id = R.string.skip_for_now),
            modifier = Modifier
                .clickableWithoutRipple { onFinish(false) }
                .padding(top = 16.dp, bottom = 16.dp),
            color = Color(0xFFFBFBFB),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

@Preview
@Composable
private fun RemindersPagePreview() {
    QuariVioTheme {
        // Time(0) is midnight, which starts the timeline at its left end and shows 12:00 AM.
        RemindersPage(
            time = Time(0),
            days = persistentSetOf(),
            onDayClick = { _ -> },
            notifyNewContent = false,
            onNotifyNewContentChanged = {},
            onSendQuoteChanged = {},
            sendQuote = false,
            onTimeChanged = { _ -> },
            onFinish = { _ -> }
        )
    }
}

/**
 * Shows the currently passed-in time in a bordered box that is 60dp tall and at least 140dp wide.
 * The text is centered by its own align, which overrides the box's TopStart alignment.
 */
@Composable
private fun TimeLabel(time: Time, modifier: Modifier) {
    Box(
        modifier = modifier
            .height(60.dp)
            .defaultMinSize(minWidth = 140.dp)
            .border(
                width = 2.dp,
                color = selectionBorder,
                shape = RoundedCornerShape(
                    size = 20.dp
                )
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = time.format("h:mm a"),
            modifier = Modifier
                .align(Alignment.Center)
                .padding(start = 8.dp, end = 8.dp),
            color = selectionBorder,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
private fun Tick(height: Dp, width: Dp = 2.dp, color: Color = Color.White) {
    // A corner radius of half the width rounds both ends of the tick: 1dp for the 2dp ticks and
    // 0.5dp for the 1dp ticks.
    Box(
        modifier = Modifier
            .size(width = width, height = height)
            .background(color = color, shape = RoundedCornerShape(width / 2))
    )
}

/**
 * Fixes the width of all 24 cells at about 3124.4dp, independent of screen width.
 */
private val timelineWidth = hourCellWidth * HOURS_IN_DAY

/**
 * Used for the hour labels and for the thin 1dp ticks between the white ones.
 */
private val timeLabelColor = Color(0xFF555555)

@Composable
fun HourCell(hour: Int) {
    // requiredWidth keeps the cell at exactly hourCellWidth whatever the parent allows. Because of
    // this, 24 cells add up to timelineWidth, and offset s maps to hour s / hourCellWidth.
    Box(
        modifier = Modifier.requiredWidth(hourCellWidth)
    ) {
        // There are twelve ticks per hour. The 70dp tick marks the hour and the 40dp tick, seventh
        // in the row, marks the midpoint.
        Row(
            modifier = Modifier.padding(end = 9.dp),
            horizontalArrangement = Arrangement.spacedBy(9.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            // This tall tick starts at the left edge of the cell. When the scroll offset is a
            // whole multiple of hourCellWidth, this tick lines up with the center marker.
            Tick(height = 70.dp)
            Tick(height = 5.dp, width = 1.dp, color = timeLabelColor)
            Tick(height = 10.dp)
            Tick(height = 5.dp, width = 1.dp, color = timeLabelColor)
            Tick(height = 10.dp)
            Tick(height = 5.dp, width = 1.dp, color = timeLabelColor)
            Tick(height = 40.dp)
            Tick(height = 5.dp, width = 1.dp, color = timeLabelColor)
            Tick(height = 10.dp)
            Tick(height = 5.dp, width = 1.dp, color = timeLabelColor)
            Tick(height = 10.dp)
            Tick(height = 5.dp, width = 1.dp, color = timeLabelColor)
        }
        // Uses a 12-hour clock, so hour 0 shows as 12. The 10dp offset keeps the label clear of
        // the hour tick.
        Text(
            text = Time(hour).format("h a"),
            modifier = Modifier
                .align(Alignment.TopStart)
                .offset(x = 10.dp),
            color = timeLabelColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

@Preview
@Composable
private fun HourCellPreview() {
    QuariVioTheme {
        HourCell(hour = 12)
    }
}

/**
 * Maps scroll position to time of day. The timeline sits under a fixed center marker, and the
 * point under the marker is the selected time. The offset is set once from time, then every later
 * offset is converted back and sent to onTimeChanged.
 */
@Composable
private fun TimePicker(time: Time, onTimeChanged: (Time) -> Unit) {
    BoxWithConstraints(modifier = Modifier
        .fillMaxWidth()
        .height(190.dp)) {

        // The label shows the time passed in, not the scroll position. It only follows the scroll
        // once the caller feeds the reported time back.
        TimeLabel(time, Modifier.align(Alignment.TopCenter))

        // Start scrolled so the selected time sits under the center marker
        val timelineState = rememberScrollState(
            initial = (
                with(LocalDensity.current) {
                    (
                        (
                            (
                                time.hour + time.minute / 60f
                                ) * hourCellWidth.value
                            ).dp.roundToPx()
                        )
                })
        )

        // Captured here because LocalDensity.current can only be read during composition, not
        // inside the coroutine below.
        val density = LocalDensity.current

        // rememberScrollState keeps the same state across recompositions, so this collector starts
        // once. The initial offset is also used only when the state is first created. A later
        // change to time moves the label but not the timeline.
        LaunchedEffect(timelineState) {
            // snapshotFlow also emits the starting value, so onTimeChanged fires once on entry
            // with the time rebuilt from the rounded pixel offset, then again on every scroll
            // change.
            snapshotFlow { timelineState.value }
                .collect { scrollValue ->
                    val totalHours = (
                        with (density) { scrollValue.toDp() }).div(hourCellWidth)
                    // Example at density 2 for 10:30: the start offset is 10.5 × 130.18182 =
                    // 1366.9dp, which is 2734px. Converted back, 2734px is 1367dp, which is
                    // 10.5007 hours, or 630.04 minutes, and that rounds to 630.
                    val totalMinutes = (totalHours * MINUTES_IN_HOUR).roundToInt()
                        .coerceAtMost(HOURS_IN_DAY * MINUTES_IN_HOUR - 1)
                    // Integer division and remainder split the minutes into hours and minutes: 630
                    // becomes 10:30, and the capped 1439 becomes 23:59.
                    val wholeHours = totalMinutes / MINUTES_IN_HOUR
                    // Minutes are rounded to the nearest minute, and the right end of the day
                    // stays at 23:59.
                    val minutes = totalMinutes % MINUTES_IN_HOUR
                    onTimeChanged(Time(wholeHours, minutes))
                }
        }

        // Holds the track and the fade layer stacked at the bottom of the picker, 8dp above the
        // lower edge.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 8.dp),
        ) {

            // The scroll offset is in pixels of this row's content, which is spacer, timeline,
            // spacer. With both spacers half the viewport wide, the furthest it can scroll is
            // about one timelineWidth.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(timelineState),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {

                // Half a viewport of padding on each side lets both ends of the day scroll to the
                // center marker.
                val halfWidth = this@BoxWithConstraints.minWidth / 2
                // Because of this spacer, at offset s the timeline point s lies under the center
                // marker. At offset 0, that point is 12 AM.
                Spacer(modifier = Modifier.width(halfWidth))

                // requiredWidth keeps the 24 cells at their full width even though the visible
                // area is far narrower.
                Row(
                    modifier = Modifier
                        .requiredWidth(timelineWidth),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    repeat(HOURS_IN_DAY) { i ->
                        HourCell(hour = i)
                    }
                }

                // Lets the end of the day reach the center. Without this spacer, scrolling would
                // stop about half a viewport short of 23:59.
                Spacer(modifier = Modifier.width(halfWidth))
            }

            // This is drawn after the track, so it lies on top and fades the ticks toward both
            // edges. Its 70dp height matches the tallest tick.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(70.dp)
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                dark.copy(alpha = 0.9f),
                                Color.Transparent,
                                dark.copy(alpha = 0.9f)
                            )
                        )
                    )
            )
        }

        // The center marker is drawn last so it stays above the track and the fade.
        Box(
            modifier = Modifier
                .size(width = 4.dp, height = 110.dp)
                .align(Alignment.BottomCenter)
                .background(selectionBorder, RoundedCornerShape(2.dp))
        )

    }
}

@Preview(widthDp = 360)
@Composable
private fun TimePickerPreview() {
    QuariVioTheme {
        // At 360dp wide, each spacer is 180dp. Time(10) starts the scroll at 10 × 130.18182 =
        // 1301.8dp.
        TimePicker(time = Time(10), onTimeChanged = {})
    }
}
