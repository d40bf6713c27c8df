// A stand-in for RevenueCat's Purchases SDK (billing), with only the members the app calls. Not the
// real library: it reaches no store and no server, answers unpaid (no entitlement is active) and
// completes no purchase, unless a test calls Purchases.testCompleteNextPurchase() first.
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.PricingPhase
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.models.SubscriptionOption

/** The entitlement that the stand-in's store grants for any purchased product. */
private const val ENTITLEMENT = "Elite"

class Purchases private constructor(val configuration: PurchasesConfiguration) {

    var appUserID: String? = null
        private set
    private var customerInfo = CustomerInfo(EntitlementInfos(emptyMap()))
    private var updatedCustomerInfoListener: UpdatedCustomerInfoListener? = null

    fun setUpdatedCustomerInfoListener(listener: UpdatedCustomerInfoListener?) {
        updatedCustomerInfoListener = listener
    }

    // Subscriber attributes and device identifiers would go to RevenueCat's server: none here.
    fun setAdjustID(adjustID: String?) = Unit

    fun setAttributes(attributes: Map<String, String?>) = Unit

    fun collectDeviceIdentifiers() = Unit

    fun logIn(newAppUserID: String) {
        appUserID = newAppUserID
    }

    fun restorePurchases(callback: ReceiveCustomerInfoCallback) {
        callback.onReceived(customerInfo)
    }

    internal fun purchase(
        params: PurchaseParams,
        onError: (PurchasesError, Boolean) -> Unit,
        onSuccess: (StoreTransaction?, CustomerInfo) -> Unit,
    ) {
        if (!completeNextPurchase) {
            val error = PurchasesError(
                PurchasesErrorCode.PurchaseCancelledError,
                "This billing stand-in completes no purchase",
            )
            onError(error, true)
            return
        }
        completeNextPurchase = false
        val productId = params.packageToPurchase.product.id
        customerInfo = CustomerInfo(
            EntitlementInfos(mapOf(ENTITLEMENT to EntitlementInfo(ENTITLEMENT, true, productId))),
        )
        onSuccess(StoreTransaction(listOf(productId)), customerInfo)
        updatedCustomerInfoListener?.onReceived(customerInfo)
    }

    companion object {
        private var instance: Purchases? = null

        @Volatile
        private var completeNextPurchase = false

        @JvmStatic
        val sharedInstance: Purchases
            get() = checkNotNull(instance) { "Purchases is not configured" }

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration).also { instance = it }

        /** For tests only: the next purchase completes and makes the entitlement active. */
        fun testCompleteNextPurchase() {
            completeNextPurchase = true
        }
    }
}

class PurchasesConfiguration(builder: Builder) {
    val context: Context = builder.context
    val apiKey: String = builder.apiKey

    class Builder(val context: Context, val apiKey: String) {
        fun build() = PurchasesConfiguration(this)
    }
}

class PurchaseParams(val activity: Activity, val packageToPurchase: Package) {

    class Builder(private val activity: Activity, private val packageToPurchase: Package) {
        fun build() = PurchaseParams(activity, packageToPurchase)
    }
}

fun Purchases.purchaseWith(
    purchaseParams: PurchaseParams,
    onError: (error: PurchasesError, userCancelled: Boolean) -> Unit,
    onSuccess: (purchase: StoreTransaction?, customerInfo: CustomerInfo) -> Unit,
) = purchase(purchaseParams, onError, onSuccess)

fun Purchases.getOfferingsWith(
    onError: (error: PurchasesError) -> Unit,
    onSuccess: (offerings: Offerings) -> Unit,
) = onSuccess(catalog)

/**
 * The offerings that the app's code names, each with plain prices in US dollars. The current one
 * holds no lifetime package: the paywall prices every plan it lists per month.
 */
private val catalog: Offerings = run {
    val month = Period(1, Period.Unit.MONTH)
    val year = Period(1, Period.Unit.YEAR)
    fun annual(productId: String, micros: Long, introMicros: Long? = null) = Package(
        "\$rc_annual",
        PackageType.ANNUAL,
        StoreProduct(
            productId, Price(micros, "USD"), year,
            defaultOption = introMicros?.let {
                SubscriptionOption(introPhase = PricingPhase(year, Price(it, "USD")))
            },
        ),
    )
    val default = Offering(
        "default",
        listOf(
            Package(
                "\$rc_monthly", PackageType.MONTHLY,
                StoreProduct("quarivio_monthly", Price(9_990_000, "USD"), month),
            ),
            annual("quarivio_annual", 59_990_000),
        ),
    )
    val offers = listOf(
        Offering("offer_0", listOf(annual("quarivio_annual_offer_0", 29_990_000))),
        Offering("offer_1", listOf(annual("quarivio_annual_offer_1", 39_990_000))),
        Offering("offer_2", listOf(annual("quarivio_annual_offer_2", 49_990_000))),
        Offering(
            "special_offer",
            listOf(annual("quarivio_annual_special_offer", 59_990_000, introMicros = 29_990_000)),
        ),
    )
    Offerings(current = default, all = (offers + default).associateBy { it.identifier })
}
