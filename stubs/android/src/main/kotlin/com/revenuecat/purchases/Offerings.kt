// A stand-in for RevenueCat's offerings and packages, with only the members the app calls. Not
// the real library.
package com.revenuecat.purchases

import com.revenuecat.purchases.models.StoreProduct

class Offerings(val current: Offering?, val all: Map<String, Offering>) {
    operator fun get(identifier: String): Offering? = all[identifier]
}

class Offering(val identifier: String, val availablePackages: List<Package>) {
    val monthly: Package? get() = availablePackages.find { it.packageType == PackageType.MONTHLY }
    val annual: Package? get() = availablePackages.find { it.packageType == PackageType.ANNUAL }
    val lifetime: Package? get() = availablePackages.find { it.packageType == PackageType.LIFETIME }
}

data class Package(
    val identifier: String,
    val packageType: PackageType,
    val product: StoreProduct,
)

enum class PackageType {
    LIFETIME,
    ANNUAL,
    MONTHLY,
}
