/*
 * Sets up the app process. The Dagger component is built when the object is constructed. onCreate
 * starts the SDKs and logging, injects the event bus, then sends open events. The class also
 * supplies Coil's image loader.
 */
package com.quarivio.presentation

import android.app.Application
import android.content.Context
import coil.ImageLoader
import coil.ImageLoaderFactory
import com.quarivio.data.analytics.AdjustAnalytics
import com.quarivio.data.other.BranchHelper
import com.quarivio.data.other.RevenueCat
import com.quarivio.data.services.SupportMessenger
import com.quarivio.di.AppModule
import com.quarivio.di.ApplicationComponent
import com.quarivio.di.DaggerApplicationComponent
import com.quarivio.domain.events.Event
import com.quarivio.domain.events.EventBus
import com.quarivio.domain.services.StringResolver
import com.quarivio.presentation.other.CrashlyticsAntilog
import io.github.aakira.napier.Napier
import javax.inject.Inject

class QuariVioApplication : Application(), StringResolver, ImageLoaderFactory {
    @Inject
    internal lateinit var eventBus: EventBus

    /**
     * Built in a field initializer, so the component exists before onCreate runs and can be
     * reached through Context.appComponent.
     */
    val appComponent: ApplicationComponent = DaggerApplicationComponent.builder()
        .appModule(AppModule(this))
        .build()

    override fun onCreate() {
        super.onCreate()

        // initialize other dependencies
        SupportMessenger.initialize(this)
        Napier.base(CrashlyticsAntilog())
        BranchHelper.initialize(this)
        RevenueCat.initialize(this)
        AdjustAnalytics.initialize(this)

        // Fills eventBus, and must come before sendAnalyticsEvents; otherwise reading the lateinit
        // field throws UninitializedPropertyAccessException.
        appComponent.inject(this)

        sendAnalyticsEvents()
    }



    private fun sendAnalyticsEvents() {
        // Log a simple AppOpen event
        eventBus.send(Event.AppOpen)

        // Get the SharedPreferences object
        val prefs = this.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)

        // Check if this is the first run
        val isFirstRun = prefs.getBoolean(PREF_FIRST_RUN, true)

        // The flag defaults to true when absent, so FirstAppOpen is sent once per install, or
        // again after app data is cleared; apply() writes asynchronously.
        if (isFirstRun) {
            // Send First_AppOpen event
            eventBus.send(Event.FirstAppOpen)

            // Update the preference so it's no longer "first run"
            prefs.edit().putBoolean(PREF_FIRST_RUN, false).apply()
        }
    }

    /**
     * Coil calls this to build its singleton loader, so images fade in by default.
     */
    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(applicationContext)
            .crossfade(true)
            .build()
    }
}
