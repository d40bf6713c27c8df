package com.quarivio.data.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.quarivio.R
import com.quarivio.domain.events.Event
import com.quarivio.domain.events.EventBus
import com.quarivio.presentation.MainActivity
import com.quarivio.presentation.appComponent

import io.github.aakira.napier.Napier

import javax.inject.Inject

private const val TAG = "FcmNotificationsService"

class FcmNotificationsService : FirebaseMessagingService() {

    @Inject
    lateinit var eventBus: EventBus

    override fun onCreate() {
        super.onCreate()
        // Injection must follow super.onCreate() and come before any callback; onNewToken reads
        // the lateinit eventBus, which throws if not yet injected.
        appComponent.inject(this)
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Napier.d("From: ${remoteMessage.from}", tag = TAG)

        sendNotification(remoteMessage)
    }

    override fun onNewToken(token: String) {
        Napier.d("Refreshed token: $token", tag = TAG)
        eventBus.send(Event.NewDeviceToken(token))
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     */
    private fun sendNotification(message: RemoteMessage) {
        val notification = message.notification
        val context: Context = this

        val launchIntent = Intent(context, MainActivity::class.java).apply {
            // Only data entries whose key is in mediaTypes become extras; other keys in the FCM
            // data payload are dropped.
            mediaTypes.keys.forEach { key ->
                message.data[key]?.let { value -> putExtra(key, value) }
            }
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        // From Android S, every PendingIntent must state FLAG_MUTABLE or FLAG_IMMUTABLE, or
        // getActivity throws. FLAG_UPDATE_CURRENT puts this message's extras into a PendingIntent
        // that an earlier message left, so the notification opens this message's content.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
        }
        val pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, flags)

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(notification?.title)
            .setContentText(notification?.body)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel needs to be created.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The channel must exist before notify on Oreo and later, or the notification is not
            // shown. Creating it again with the same ID does not reset the user's settings.
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    "Firebase Cloud Messages",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }

        // The fixed id 0 makes each new message replace the one still on screen.
        notificationManager.notify(0, notificationBuilder.build())
    }
}
