/*
 * Tracks whether premium access is on, using a purchase flag and a backend flag, and publishes the
 * result as a state flow. Each setter stores its flag and then recomputes the state. Each
 * recompute also reports the premium analytics property.
 */
package com.quarivio.domain.model

import com.quarivio.BuildConfig
import com.quarivio.domain.other.Analytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

object Membership {

    private var enabledByPurchase = false

    private val enabledFlowInternal = MutableStateFlow<Enabled?>(null)

    val enabledFlow = enabledFlowInternal.asStateFlow()

    /**
     * This field has no initializer and is set in init. The flow above is declared earlier, so it
     * already exists when init calls updateState.
     */
    private var enabledByBackend: Boolean

    init {
        enabledByBackend = BuildConfig.FORCE_ELITE
        updateState()
    }

    fun isElite() = enabledFlow.value != null

    fun isLifetime() = enabledFlow.value.isLifetime()

    private fun updateState() {
        val enabled = if (BuildConfig.FORCE_ELITE || enabledByBackend) Enabled.ByBackend
        else if (enabledByPurchase) Enabled.ByPurchase
        else null
        Analytics.setProp("premium", enabled != null)
        enabledFlowInternal.value = enabled
    }

    fun enableEliteByPurchase(enable: Boolean) {
        enabledByPurchase = enable
        updateState()
    }

    fun enableEliteByBackend(enable: Boolean) {
        enabledByBackend = enable
        updateState()
    }

    enum class Enabled {
        ByPurchase, ByBackend
    }

}

/**
 * Only backend-granted access counts as lifetime; purchase access and null both give false.
 */
fun Membership.Enabled?.isLifetime() = this == Membership.Enabled.ByBackend
