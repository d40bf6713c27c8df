/*
 * Tracks whether an internet-capable Wi-Fi or cellular network is available and exposes this as a
 * StateFlow that starts at false. On construction, the init block asks the system
 * ConnectivityManager for such a network. The callback's onAvailable and onLost each launch a
 * coroutine on the class's own scope that sets the flow to true or false. Capability changes do
 * nothing, so only those two events move the value.
 */
package com.quarivio.data.other

import android.content.Context
import com.quarivio.di.NoAuthScope
import com.quarivio.domain.other.NetworkDetector
import javax.inject.Inject
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@NoAuthScope
class NetworkDetectorImpl @Inject constructor(
    appContext: Context
) : NetworkDetector {

    /**
     * SupervisorJob keeps one failed child from cancelling the scope, and Main.immediate runs each
     * emit at once when the callback is already on the main thread.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate + CoroutineName("NetworkDetectorImpl"))
    /**
     * Collectors see false until the first onAvailable arrives.
     */
    private val _availabilityFlow = MutableStateFlow(false)
    override val availabilityFlow: StateFlow<Boolean> = _availabilityFlow.asStateFlow()

    private val networkCallback = object :
    android.net.ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: android.net.Network) {
            serviceScope.launch {
                _availabilityFlow.emit(true)
            }
        }

        override fun onLost(network: android.net.Network) {
            serviceScope.launch {
                _availabilityFlow.emit(false)
            }
        }

        override fun onCapabilitiesChanged(
            network: android.net.Network,
            networkCapabilities: android.net.NetworkCapabilities
        ) {}
    }

    /**
     * This registers as soon as the instance is created, so the flow starts tracking right after
     * injection.
     */
    init {
        (appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager)
            .requestNetwork(
                android.net.NetworkRequest.Builder()
                    .addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI)
                    .addTransportType(android.net.NetworkCapabilities.TRANSPORT_CELLULAR)
                    .build(),
                networkCallback
            )
    }
}
