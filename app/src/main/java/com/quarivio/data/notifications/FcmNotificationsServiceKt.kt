package com.quarivio.data.notifications

internal const val TAG = "FcmNotificationsService"
/**
 * Changing this ID makes a new channel; user settings on the old channel do not carry over.
 */
internal const val CHANNEL_ID = "com.quarivio.app.fcm_channel"
