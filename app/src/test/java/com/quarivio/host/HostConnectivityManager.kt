package com.quarivio.host

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The host's network as a device reports it: Robolectric records the callbacks that the app and
 * its libraries register, and this hands each of them the active network, with its capabilities,
 * as Android does after a registration. Registered in robolectric.properties.
 */
@Implements(ConnectivityManager::class)
class HostConnectivityManager : ShadowConnectivityManager() {
    @Implementation
    override fun requestNetwork(request: NetworkRequest, callback: ConnectivityManager.NetworkCallback) {
        super.requestNetwork(request, callback)
        announce(callback)
    }

    @Implementation
    override fun registerNetworkCallback(request: NetworkRequest, callback: ConnectivityManager.NetworkCallback) {
        super.registerNetworkCallback(request, callback)
        announce(callback)
    }

    @Implementation
    override fun registerDefaultNetworkCallback(callback: ConnectivityManager.NetworkCallback) {
        super.registerDefaultNetworkCallback(callback)
        announce(callback)
    }

    /** Android calls a new callback back, later, with the network that matches it. */
    private fun announce(callback: ConnectivityManager.NetworkCallback) {
        val network = activeNetwork ?: return
        val capabilities = getNetworkCapabilities(network) ?: return
        Handler(Looper.getMainLooper()).post {
            callback.onAvailable(network)
            callback.onCapabilitiesChanged(network, capabilities)
        }
    }

    companion object {
        /** The active network gets the validated internet capabilities of a phone's connection. */
        fun bringUp(application: Application) {
            val manager = application.getSystemService(ConnectivityManager::class.java)!!
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        }
    }
}
