// A stand-in for RevenueCat's customer info and entitlements, with only the members the app
// calls. Not the real library.
package com.revenuecat.purchases

class CustomerInfo(val entitlements: EntitlementInfos) {
    override fun toString() = "CustomerInfo(entitlements=${entitlements.all})"
}

class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    val active: Map<String, EntitlementInfo> get() = all.filterValues { it.isActive }

    operator fun get(identifier: String): EntitlementInfo? = all[identifier]
}

data class EntitlementInfo(
    val identifier: String,
    val isActive: Boolean,
    val productIdentifier: String,
)
