package com.quarivio.host

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowPendingIntent

/**
 * FLAG_UPDATE_CURRENT replaces the extras of a PendingIntent that is already there with the new
 * intent's, as on Android: Robolectric merges them, so a notification's intent kept an earlier
 * push's extras beside its own. Registered in robolectric.properties.
 */
@Implements(PendingIntent::class)
class HostPendingIntent : ShadowPendingIntent() {
    companion object {
        private val superGetActivity = ShadowPendingIntent::class.java.getDeclaredMethod(
            "getActivity", Context::class.java, Int::class.java, Intent::class.java, Int::class.java,
        ).apply { isAccessible = true }

        @JvmStatic
        @Implementation(methodName = "getActivity")
        fun getActivityReplacingExtras(context: Context, requestCode: Int, intent: Intent, flags: Int): PendingIntent? {
            val pending = superGetActivity.invoke(null, context, requestCode, intent, flags) as PendingIntent?
            if (pending != null && flags and PendingIntent.FLAG_UPDATE_CURRENT != 0) {
                Shadow.extract<ShadowPendingIntent>(pending).savedIntent.replaceExtras(intent)
            }
            return pending
        }
    }
}
