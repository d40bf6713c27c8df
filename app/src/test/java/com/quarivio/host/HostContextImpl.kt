package com.quarivio.host

import android.content.Intent
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowInstrumentation

/**
 * A broadcast that names a component goes to that component only, as on Android: Robolectric
 * also hands it to every other receiver whose filter matches its action, so an app widget update
 * for one provider reached the other providers too, with an id that isn't theirs.
 * Registered in robolectric.properties.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
class HostContextImpl : ShadowContextImpl() {
    @Implementation
    override fun sendBroadcast(intent: Intent) {
        val component = intent.component ?: return super.sendBroadcast(intent)
        val shadow = Shadow.extract<ShadowInstrumentation>(ShadowInstrumentation.getInstrumentation())
        @Suppress("UNCHECKED_CAST")
        val receivers = ShadowInstrumentation::class.java.getDeclaredField("registeredReceivers")
            .apply { isAccessible = true }.get(shadow) as MutableList<ShadowApplication.Wrapper>
        synchronized(receivers) {
            val all = receivers.toList()
            receivers.retainAll { it.broadcastReceiver.javaClass.name == component.className }
            try {
                super.sendBroadcast(intent)
            } finally {
                receivers.clear()
                receivers.addAll(all)
            }
        }
    }
}
