package com.quarivio

import com.quarivio.di.AppModule
import com.quarivio.host.HostInstrumentation
import com.quarivio.presentation.features.quotes.QuoteTheme
import com.quarivio.stubs.backend.BackendServer
import org.junit.rules.ExternalResource

/**
 * Starts the backend replacement on a free loopback port and points the app's base URL and the
 * quote themes' image host at it.
 * Order it before the rule that launches the activity: the app builds Retrofit on first use.
 */
class BackendRule : ExternalResource() {
    lateinit var server: BackendServer

    override fun before() {
        server = BackendServer.start(0)
        System.setProperty(AppModule.BACKEND_URL_PROPERTY, server.baseUrl())
        System.setProperty(QuoteTheme.IMAGES_URL_PROPERTY, server.baseUrl())
    }

    override fun after() {
        HostInstrumentation.destroyServices()
        server.stop()
        System.clearProperty(AppModule.BACKEND_URL_PROPERTY)
        System.clearProperty(QuoteTheme.IMAGES_URL_PROPERTY)
    }
}
