/*
 * Robolectric tests of the paths that start work from outside the app: a push message, and an
 * alarm that the scheduler sets after a boot broadcast. The push test reads the single
 * notification's content intent, starts MainActivity with that intent and waits for the ShowQuote
 * event after login. Both alarm tests set the alarm settings, send ACTION_BOOT_COMPLETED to
 * AlarmReceiver and read the alarm that AlarmManager's shadow records. In one test that alarm is
 * fired and the started audio service is checked; in the other its trigger time is checked against
 * a shifted time zone. Shared state is limited to the activity, which is logged out afterwards,
 * and the default time zone, which is restored.
 */
package com.quarivio.data

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import androidx.core.content.IntentCompat
import com.google.firebase.messaging.RemoteMessage
import com.quarivio.BackendRule
import com.quarivio.data.notifications.FcmNotificationsService
import com.quarivio.data.scheduler.AlarmReceiver
import com.quarivio.domain.audio.QuarivioAudioService
import com.quarivio.domain.events.Event
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.Quote
import com.quarivio.presentation.MainActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import com.soywiz.klock.Time
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    @get:Rule
    val backend = BackendRule()

    private val app = RuntimeEnvironment.getApplication()
    private var activity: MainActivity? = null
    private val zone = TimeZone.getDefault()

    @After
    fun logOut() {
        activity?.let { runOnApp { it.authService.logout() } }
        TimeZone.setDefault(zone)
    }

    @Test
    fun pushMessageBecomesANotificationThatOpensItsQuote() {
        val service = Robolectric.buildService(FcmNotificationsService::class.java).create().get()
        // A first push that is not tapped: the second one's notification opens the second quote only.
        service.onMessageReceived(RemoteMessage.Builder("quarivio@fcm.googleapis.com").addData("audio", "2").build())
        // This push carries only a "quote" value, "3", which the test later expects as
        // Quote.Id(3).
        service.onMessageReceived(RemoteMessage.Builder("quarivio@fcm.googleapis.com").addData("quote", "3").build())

        // single() fails unless both pushes together leave exactly one notification.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // The shadow gives the intent that the pending intent would start when the notification is
        // tapped.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        // The "audio" extra of the first push must not be left on this intent.
        assertEquals(null, intent.getStringExtra("audio"))

        // Kept in the field so that @After logs this activity out.
        val activity = createMainActivity(intent).also { this.activity = it }
        // Collection starts before logIn, so an event sent during login is seen; first skips every
        // event that is not a ShowQuote.
        val opened = MainScope().async { activity.eventBus.eventsFlow.first { it is Event.ShowQuote } }
        activity.logIn()
        // getCompleted throws if the Deferred has not completed, hence this wait first.
        waitFor { opened.isCompleted }
        assertEquals(Event.ShowQuote(Quote.Id(3)), opened.getCompleted())
    }

    @Test
    fun alarmSetByTheSchedulerPlaysTheChosenAudio() {
        val settings = createMainActivity().settings
        // The chosen audio is 3 and the alarm is one-shot; enabling comes last, after the other
        // two settings.
        runOnApp { settings.setAlarmAudio(Audio.Id(3)); settings.setAlarmRepeated(false); settings.setAlarmEnabled(true) }
        // With this set, canScheduleExactAlarms reports true in the shadow.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // The intent names AlarmReceiver, so only that receiver hears the boot broadcast.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app, AlarmReceiver::class.java))

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Scheduling may happen after the broadcast returns, so the test waits for an alarm to be
        // recorded.
        waitFor { alarms.peekNextScheduledAlarm() != null }
        alarms.fireAlarm(alarms.peekNextScheduledAlarm())

        // Firing may start the service later, so the test waits first; single then requires
        // exactly one start with that action.
        waitFor { shadowOf(app).allStartedServices.any { it.action == "com.quarivio.app.play_audio" } }
        val play = shadowOf(app).allStartedServices.single { it.action == "com.quarivio.app.play_audio" }
        assertEquals(QuarivioAudioService::class.java.name, play.component?.className)
        // IntentCompat reads the typed Parcelable extra on every API level; its id must be the
        // audio chosen above.
        assertEquals(Audio.Id(3), IntentCompat.getParcelableExtra(play, "audio", Audio::class.java)?.id)
    }

    @Test
    fun aOneShotAlarmInAZoneWhoseDateIsNotUtcsRingsAtItsLocalTimeWithinADay() {
        val settings = createMainActivity().settings
        // Before 11:00 UTC a zone west of UTC still has yesterday's date, and the alarm is an hour
        // ahead; later, UTC+14 already has tomorrow's, and the alarm passed an hour ago.
        val utcHour = (System.currentTimeMillis() / 3_600_000 % 24).toInt()
        // Below 11 UTC the offset is -(utcHour+2), so local time is always 22:xx of the day before
        // and the alarm is at 23:xx; for example utcHour 5 gives UTC-7. From 11 UTC on, UTC+14
        // gives local 01:xx to 13:xx of the next day. The alarm is then an hour back, so its next
        // ring comes about 23 hours later; for example utcHour 15 gives local 05:xx and a 04:xx
        // alarm.
        val (offsetHours, aheadHours) = if (utcHour < 11) -(utcHour + 2) to 1 else 14 to -1
        TimeZone.setDefault(SimpleTimeZone(offsetHours * 3_600_000, "Test"))
        // The Calendar uses the zone just set, and add moves the date when the hour passes
        // midnight.
        val alarmAt = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, aheadHours) }
        runOnApp {
            // Only hour and minute are stored, so seconds are not part of the alarm.
            settings.setAlarmTime(Time(alarmAt[Calendar.HOUR_OF_DAY], alarmAt[Calendar.MINUTE]))
            settings.setAlarmRepeated(false)
            settings.setAlarmEnabled(true)
        }
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app, AlarmReceiver::class.java))

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        waitFor { alarms.peekNextScheduledAlarm() != null }
        // The trigger time is read in the test zone, so its hour and minute are local ones.
        val rings = Calendar.getInstance().apply { timeInMillis = alarms.peekNextScheduledAlarm()!!.triggerAtTime }
        // The alarm must be no earlier than now and no more than a day ahead, not a day late or
        // early because of the UTC date.
        assertTrue(rings.timeInMillis - System.currentTimeMillis() in 0..24 * 3_600_000)
        // The ring time must match the local hour and minute that were set.
        assertEquals(alarmAt[Calendar.HOUR_OF_DAY] to alarmAt[Calendar.MINUTE], rings[Calendar.HOUR_OF_DAY] to rings[Calendar.MINUTE])
    }
}
