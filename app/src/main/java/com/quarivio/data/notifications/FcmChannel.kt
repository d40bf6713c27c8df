/*
 * Holds the notification channel id that FcmNotificationsService uses both to build notifications
 * and to create the channel.
 */
package com.quarivio.data.notifications

internal const val CHANNEL_ID = "com.quarivio.app.fcm_channel"
