/*
 * Configures the RevenueCat Purchases SDK and keeps its user identity in step with the Adjust id.
 * The first time the object is accessed, a coroutine starts collecting AdjustAnalytics.idFlow and
 * passes each id to update. update reads Purchases.sharedInstance, so initialize must have
 * configured Purchases before the first id is emitted.
 */
package com.quarivio.data.other

import android.content.Context
import com.quarivio.data.analytics.AdjustAnalytics
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object RevenueCat {
    private val TAG = RevenueCat::class.simpleName
    private val scope = CoroutineScope(Dispatchers.Main + CoroutineName("RevenueCat"))

    init {
        // Push every new Adjust id to the shared Purchases instance
        scope.launch {
            AdjustAnalytics.idFlow.collect {
                update(Purchases.sharedInstance, it)
            }
        }
    }

    fun initialize(context: Context) {
        Purchases.configure(
            PurchasesConfiguration
                .Builder(context, "goog_REVENUECAT_API_KEY")
                .build()
        )
    }

    /**
     * The one Adjust id becomes the Adjust attribution id, the amplitude user attribute and,
     * through logIn, the RevenueCat app user id.
     */
    internal fun update(purchases: Purchases, adjustId: String) {
        Napier.d("Set AdjustId: $adjustId", tag = TAG)
        purchases.apply {
            setAdjustID(adjustId)
            setAttributes(mapOf("\$amplitudeUserId" to adjustId))
            collectDeviceIdentifiers()
            logIn(adjustId)
        }
    }

}
