/*
 * Holds reminders screen pieces as composable lambdas: a centered, semibold title, and a preview
 * that renders RemindersContent with a fixed RemindersState and a RemindersActions object whose
 * callbacks all do nothing. The preview state has alarms on at 07:00, repeating on Monday and
 * Sunday, new-content notices on and the daily quote off, so the enabled alarm controls show up in
 * the preview.
 */
@file:Suppress("ClassName")

package com.quarivio.presentation.features.profile.reminders

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.quarivio.R
import com.soywiz.klock.DayOfWeek
import com.soywiz.klock.Time
import com.soywiz.klock.TimeSpan
import kotlinx.collections.immutable.persistentSetOf

/**
 * Nesting means callers reach the pieces by a qualified name, such as
 * RemindersFeatureComposables.RemindersComposables.remindersTitle.
 */
internal object RemindersFeatureComposables {
    object RemindersComposables {
        // Title of the reminders screen
        internal val remindersTitle: @Composable () -> Unit = {
            Text(
                text = stringResource(id = R.string.notifications_and_reminders),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )
        }

        // Preview content with sample state and no-op actions
        internal val remindersPreview: @Composable () -> Unit = {
            RemindersContent(
                state = RemindersState(
                    busy = false,
                    alarmsEnabled = true,
                    alarmTime = Time(7),
                    repeatAlarms = true,
                    repeatDays = persistentSetOf(DayOfWeek.Monday, DayOfWeek.Sunday),
                    notifyNewContent = true,
                    sendDailyQuote = false
                ),
                actions = object : RemindersActions {
                    // Returning Unit keeps the preview free of side effects. The members not
                    // declared in RemindersActions are inherited through BaseAlarmsActions, so a
                    // new abstract member there needs an override here too.
                    override fun popBackStack() = Unit
                    override fun reload(force: Boolean) = Unit
                    override fun enableAlarms(enable: Boolean) = Unit
                    override fun sendDailyQuote(send: Boolean) = Unit
                    override fun repeatAlarms(repeat: Boolean) = Unit
                    override fun changeTime(time: Time) = Unit
                    override fun clickOnDay(day: DayOfWeek) = Unit
                    override fun finishSetup(save: Boolean) = Unit
                    override fun notifyOnNewContent(notify: Boolean) = Unit
                    override fun onSetupCompleted() = Unit
                }
            )
        }
    }
}
