package com.quarivio.data.analytics

import android.app.Application
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.quarivio.domain.events.Event
import com.quarivio.domain.other.Analytics
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The Adjust backend beside Amplitude and Firebase. Its device id (adid), once Adjust issues it,
 * goes out on idFlow, which Amplitude, RevenueCat and the support messenger follow.
 */
@Singleton
class AdjustAnalytics @Inject constructor(
    application: Application
) : Analytics {

    override fun reportEvent(event: Event.AnalyticsEvent) {
        Adjust.trackEvent(AdjustEvent(event.name).apply {
            event.params?.forEach { (key, value) -> addCallbackParameter(key, value) }
        })
    }

    companion object {
        private val _idFlow = MutableSharedFlow<String>(replay = 1)
        val idFlow: SharedFlow<String> = _idFlow.asSharedFlow()

        fun initialize(application: Application) {
            Adjust.initSdk(AdjustConfig(application, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION))
            Adjust.getAdid { adid -> if (adid != null) _idFlow.tryEmit(adid) }
        }
    }
}
