package com.quarivio.data.analytics

import android.app.Application
import com.quarivio.domain.events.Event
import com.quarivio.domain.other.Analytics
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The Adjust backend beside Amplitude and Firebase. The Adjust SDK is not served to this build,
 * so events stop here and no Adjust device id (adid) is ever issued: idFlow, which Amplitude,
 * RevenueCat and the support messenger follow, stays without a value.
 */
@Singleton
class AdjustAnalytics @Inject constructor(
    application: Application
) : Analytics {

    override fun reportEvent(event: Event.AnalyticsEvent) = Unit

    companion object {
        private val _idFlow = MutableSharedFlow<String>(replay = 1)
        val idFlow: SharedFlow<String> = _idFlow.asSharedFlow()

        fun initialize(application: Application) = Unit
    }
}
