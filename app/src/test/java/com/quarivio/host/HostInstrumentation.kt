package com.quarivio.host

import android.app.Application
import android.app.Instrumentation
import android.app.Service
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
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
 *   binder to the connection, as media3's MediaController needs; starting one creates it (once)
 *   and hands it the intent;
 * - the process is named after the package (WorkManager runs work only in the default process);
 * - the network is up: the active network has validated internet capabilities and the callbacks
 *   the app registers hear of it (HostConnectivityManager);
 * - a window gets the size it asks for, as Android's window manager gives it (Robolectric gives a
 *   wrap-content window the whole screen unless robolectric.windowManager.useRequestedSize is set):
 *   otherwise a dialog, which Android measures first at the 320dp preferred dialog width, is laid
 *   out at the screen's width on each pass and never settles on a screen wider than that
 *   (robolectric/robolectric#8460: a Compose Dialog with a text field never gets idle);
 * - destroyServices ends the services it created (BackendRule calls it after each test), so that
 *   no player or media session outlives its test.
 * Registered in robolectric.properties.
 */
@Implements(Instrumentation::class)
class HostInstrumentation : ShadowInstrumentation() {
    private var startId = 0

    @Implementation
    protected fun callApplicationOnCreate(application: Application) {
        application.applicationInfo.processName = application.packageName
        System.setProperty("robolectric.windowManager.useRequestedSize", "true")
        HostConnectivityManager.bringUp(application)
        application.packageManager
            .getPackageInfo(application.packageName, PackageManager.GET_PROVIDERS)
            .providers.orEmpty()
            .forEach { info ->
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildContentProvider(Class.forName(info.name) as Class<ContentProvider>).create(info)
            }
        reflector(Calls::class.java, realObject).callApplicationOnCreate(application)
    }

    override fun startService(intent: Intent): ComponentName? {
        val info = ownService(intent) ?: return super.startService(intent)
        // Android creates services and delivers their start commands on the main thread.
        Handler(Looper.getMainLooper()).post { service(info.name, intent).onStartCommand(intent, 0, ++startId) }
        return super.startService(intent)
    }

    private fun ownService(intent: Intent): ServiceInfo? {
        val context = RuntimeEnvironment.getApplication()
        return context.packageManager.resolveService(intent, 0)?.serviceInfo
            ?.takeIf { it.packageName == context.packageName }
    }

    private fun service(name: String, intent: Intent): Service = services.getOrPut(name) {
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create().get()
    }

    override fun bindService(intent: Intent, connection: ServiceConnection, flags: Int): Boolean {
        // Android creates services and calls connections on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { bindService(intent, connection, flags) }
            return true
        }
        val info = ownService(intent)
        if (info != null) {
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, ComponentName(info.packageName, info.name), service(info.name, intent).onBind(intent)
            )
        }
        return super.bindService(intent, connection, flags)
    }

    companion object {
        /** The app's services that the host created, by class name: one of each, as on a device. */
        private val services = mutableMapOf<String, Service>()

        /** Destroys the services that the host created, as Android does when the app's process ends. */
        fun destroyServices() {
            services.values.forEach { it.onDestroy() }
            services.clear()
        }
    }

    @ForType(Instrumentation::class)
    interface Calls {
        @Direct
        fun callApplicationOnCreate(application: Application)
    }
}
