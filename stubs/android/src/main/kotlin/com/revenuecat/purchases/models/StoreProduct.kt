// A stand-in for RevenueCat's store product models, with only the members the app calls. Not the
// real library.
package com.revenuecat.purchases.models

data class StoreProduct(
    val id: String,
    val price: Price,
    val period: Period?,
    val subscriptionOptions: SubscriptionOptions? = null,
    val defaultOption: SubscriptionOption? = null,
) {
    /** The store's product id without a base plan (`subscription:baseplan`). */
    val sku: String get() = id.substringBefore(':')
}

data class Price(val amountMicros: Long, val currencyCode: String)

data class Period(val value: Int, val unit: Unit) {
    enum class Unit { DAY, WEEK, MONTH, YEAR, UNKNOWN }
}

class SubscriptionOptions(val freeTrial: SubscriptionOption?)

data class SubscriptionOption(
    val freePhase: PricingPhase? = null,
    val introPhase: PricingPhase? = null,
)

data class PricingPhase(val billingPeriod: Period, val price: Price)

data class StoreTransaction(val productIds: List<String>)
