package com.quarivio.host

import android.app.Application
import android.app.Instrumentation
import android.app.Service
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * The parts of Android's work that Robolectric leaves out, done as the device would:
 * - the content providers of the manifest are created before Application.onCreate
 *   (robolectric/robolectric#8461), as the libraries' start-up providers (Firebase,
 *   androidx.startup, ...) expect;
 * - binding to one of the app's own services creates that service (once) and hands its onBind
 *   binder to the connection, as media3's MediaController needs.
 * Registered in robolectric.properties.
 */
@Implements(Instrumentation::class)
class HostInstrumentation : ShadowInstrumentation() {
    private val services = mutableMapOf<String, Service>()

    @Implementation
    protected fun callApplicationOnCreate(application: Application) {
        application.packageManager
            .getPackageInfo(application.packageName, PackageManager.GET_PROVIDERS)
            .providers.orEmpty()
            .forEach { info ->
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildContentProvider(Class.forName(info.name) as Class<ContentProvider>).create(info)
            }
        reflector(Calls::class.java, realObject).callApplicationOnCreate(application)
    }

    override fun bindService(intent: Intent, connection: ServiceConnection, flags: Int): Boolean {
        // Android creates services and calls connections on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { bindService(intent, connection, flags) }
            return true
        }
        val context = RuntimeEnvironment.getApplication()
        val info = context.packageManager.resolveService(intent, 0)?.serviceInfo
        if (info != null && info.packageName == context.packageName) {
            val service = services.getOrPut(info.name) {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildService(Class.forName(info.name) as Class<Service>, intent).create().get()
            }
            shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
                intent, ComponentName(info.packageName, info.name), service.onBind(intent)
            )
        }
        return super.bindService(intent, connection, flags)
    }

    @ForType(Instrumentation::class)
    interface Calls {
        @Direct
        fun callApplicationOnCreate(application: Application)
    }
}
