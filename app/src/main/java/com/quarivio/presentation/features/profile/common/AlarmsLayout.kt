/*
 * Builds the shared alarm settings screen: a master switch, a time row, a repeat switch with a
 * weekday chooser, and a slot for extra rows, all read from a BaseAlarmsState and reported back
 * through BaseAlarmsActions. Turning alarms on sets a local exactAlarmPermission flag, and while
 * it is true RequiredScheduleExactAlarmPermission is composed. Its granted content enables alarms
 * and clears the flag. The time row opens a MaterialTimePicker, whose confirmed hour and minute go
 * to changeTime. TableRow, LabelText and TableRowWithLabel give each row the same padding and a
 * one-line label that takes the free width.
 */
package com.quarivio.presentation.features.profile.common

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.android.material.timepicker.MaterialTimePicker
import com.quarivio.R
import com.quarivio.presentation.common.bottomBarHeight
import com.quarivio.presentation.features.common.DaysOfWeekChooser
import com.quarivio.presentation.features.common.RequiredScheduleExactAlarmPermission
import com.quarivio.presentation.theme.dark
import com.soywiz.klock.Time

/**
 * The 32dp start inset matches the dividers' 32dp start padding, so each divider begins where the
 * labels begin.
 */
@Composable
fun TableRow(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    content: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier
            .fillMaxWidth()
            .padding(start = 32.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}

@Composable
fun LabelText(text: String, modifier: Modifier = Modifier) {
    // With maxLines = 1 a long label stays on a single line and is cut off rather than growing the
    // row's height.
    Text(text, modifier, fontSize = 18.sp, fontWeight = FontWeight.Medium, maxLines = 1)
}

@Composable
fun TableRowWithLabel(label: Int, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    TableRow(modifier) {
        // weight(1f) gives the label all width left over after the trailing content, which pushes
        // that content to the row's end.
        LabelText(stringResource(label), Modifier.weight(1f))
        content()
    }
}

// The picker needs a fragment manager, so nothing is shown outside an AppCompatActivity.
private fun showTimePicker(context: Context, time: Time, onTimePicked: (Time) -> Unit) {
    (context as? AppCompatActivity)?.supportFragmentManager?.let { fragmentManager ->
        val timePicker =
            MaterialTimePicker.Builder()
                .setHour(time.hour)
                .setMinute(time.minute)
                .build()
        // Only the positive button reports a time, and it reads the picker's hour and minute at
        // click time; dismissing leaves the stored time unchanged.
        timePicker.addOnPositiveButtonClickListener {
            onTimePicked(Time(timePicker.hour, timePicker.minute))
        }
        timePicker.show(fragmentManager, "TimePicker")
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun AlarmsLayout(
    pageTitle: @Composable () -> Unit,
    timeLabel: Int,
    alarmsOnText: Int,
    state: BaseAlarmsState<*>,
    actions: BaseAlarmsActions,
    content: @Composable ColumnScope.() -> Unit,
) {
    Surface(color = dark) {
        // The bottom padding keeps the last rows clear of the bottom bar's height.
        Column(Modifier.fillMaxSize().padding(bottom = bottomBarHeight)) {
            pageTitle()
            // This spacer and the one after content() share the spare height equally, so the rows
            // sit centred between the title and the bottom bar.
            Spacer(Modifier.weight(1f))

            // Held with remember, so the request survives recomposition but starts again as false
            // whenever this layout is newly composed.
            val exactAlarmPermission = remember { mutableStateOf(false) }
            if (exactAlarmPermission.value) {
                RequiredScheduleExactAlarmPermission(
                    {},
                    {
                        ExactAlarmPermissionContent(actions, exactAlarmPermission)
                    }
                )
            }

            TableRowWithLabel(alarmsOnText) {
                AlarmsOnSwitch(state, exactAlarmPermission, actions)
            }

            Divider(Modifier.padding(start = 32.dp))
            val context = LocalContext.current
            TableRowWithLabel(timeLabel, modifier = Modifier
                .clickable {
                    // state.alarmTime is read when the row is clicked, so the picker opens on the
                    // current stored time.
                    showTimePicker(context, state.alarmTime) { actions.changeTime(it) }
                }) {
                state.TimeText()
            }
            Divider(Modifier.padding(start = 32.dp))

            TableRowWithLabel(R.string.repeat) {
                state.RepeatContent(actions)
            }
            // A null repeatAlarms counts as true here, the same as in RepeatContent, so the
            // chooser and the repeat switch read the same value.
            DaysOfWeekChooser(
                state.repeatDays,
                state.repeatAlarms ?: true,
                { actions.clickOnDay(it) }
            )

            Divider(Modifier.padding(start = 32.dp))
            content()
            Spacer(Modifier.weight(1f))
        }
    }
}

/**
 * Shown once the exact-alarm permission is granted after the switch asked for it: turns the
 * alarms on and drops the request.
 */
@Composable
private fun ExactAlarmPermissionContent(actions: BaseAlarmsActions, exactAlarmPermission: MutableState<Boolean>) {
    // Keyed on Unit, the effect runs once each time this content enters composition. Clearing the
    // flag then removes the permission request, so alarms are not enabled a second time.
    LaunchedEffect(Unit) {
        actions.enableAlarms(true)
        exactAlarmPermission.value = false
    }
}

/**
 * Turning on first asks for the exact-alarm permission; turning off needs none.
 */
@Composable
private fun AlarmsOnSwitch(state: BaseAlarmsState<*>, exactAlarmPermission: MutableState<Boolean>, actions: BaseAlarmsActions) {
    // checked follows state, not the tap, so after turning it on the switch stays off until
    // enableAlarms has updated alarmsEnabled.
    Switch(
        checked = state.alarmsEnabled,
        onCheckedChange = { on -> if (on) exactAlarmPermission.value = true else actions.enableAlarms(false) },
    )
}

@Composable
private fun BaseAlarmsState<*>.TimeText() {
    // Each part is zero-padded to two digits, e.g. hour 7, minute 5 gives "07:05".
    Text("%02d:%02d".format(alarmTime.hour, alarmTime.minute), fontSize = 18.sp)
}

@Composable
private fun BaseAlarmsState<*>.RepeatContent(actions: BaseAlarmsActions) {
    // The switch's new Boolean goes straight to repeatAlarms through the function reference.
    Switch(checked = repeatAlarms ?: true, onCheckedChange = actions::repeatAlarms)
}
