package com.quarivio.data.services

import com.quarivio.BuildConfig
import com.quarivio.domain.model.Price
import com.quarivio.domain.model.SubscriptionPeriod
import com.quarivio.domain.model.SubscriptionPlan
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.models.Period

private const val TAG = "RevenueCatProductsService"
private const val FirstYearDiscountOfferName = "special_offer"

val specialOfferings: List<String> = listOf(
    "offer_0",
    "offer_1",
    "offer_2",
)

private const val DAYS_IN_WEEK = 7

internal fun SubscriptionPlan.Type.toPackageType(): PackageType {
    return when (this) {
        SubscriptionPlan.Type.Lifetime -> PackageType.LIFETIME
        SubscriptionPlan.Type.Annual -> PackageType.ANNUAL
        SubscriptionPlan.Type.Monthly -> PackageType.MONTHLY
    }
}

internal fun Package.toPlan(
    canActivate: Boolean,
    price: Price = this.product.price.toPrice(),
): SubscriptionPlan {
    // Any other package type throws, so offerings passed here may hold only these three.
    val planType = when (this.packageType) {
        PackageType.LIFETIME -> SubscriptionPlan.Type.Lifetime
        PackageType.ANNUAL -> SubscriptionPlan.Type.Annual
        PackageType.MONTHLY -> SubscriptionPlan.Type.Monthly
        else -> throw IllegalStateException("Unsupported package type")
    }
    // Annual plans always take the trial length from build config and ignore the store's trial.
    // Other types use the product's free-trial phase, or 0 if there is none.
    val freeTrialDays = if (this.packageType == PackageType.ANNUAL) {
        BuildConfig.ANNUAL_TRIAL_DAYS
    } else {
        null
    }
    val trialDays = freeTrialDays ?: this.product
        .subscriptionOptions?.freeTrial?.freePhase?.billingPeriod?.inWholeDays() ?: 0
    val period = this.product.period?.toSubscriptionPeriod()
    return SubscriptionPlan(
        planType = planType,
        trialDays = trialDays,
        price = price,
        canActivate = canActivate,
        period = period,
        productIdentifier = this.product.id,
    )
}

private fun Period.toSubscriptionPeriod(): SubscriptionPeriod {
    return SubscriptionPeriod(value = this.value, unit = this.unit.toSubscriptionPeriodUnit())
}

private fun Period.Unit.toSubscriptionPeriodUnit(): SubscriptionPeriod.Unit {
    return when (this) {
        Period.Unit.DAY -> SubscriptionPeriod.Unit.Day
        Period.Unit.WEEK -> SubscriptionPeriod.Unit.Week
        Period.Unit.MONTH -> SubscriptionPeriod.Unit.Month
        Period.Unit.YEAR -> SubscriptionPeriod.Unit.Year
        Period.Unit.UNKNOWN -> throw IllegalStateException("Unknown subscription period")
    }
}

internal fun com.revenuecat.purchases.models.Price.toPrice(): Price {
    // amountMicros is in millionths of the currency unit, so 4_990_000 becomes 4.99, in the
    // currency named by currencyCode.
    return Price(
        valueInUsd = this.amountMicros.toFloat() / 1_000_000,
        currencyCode = this.currencyCode,
    )
}

/**
 * A month counts as 30 days and a year as 365.25 days truncated, so 1 year gives 365 and 4 years
 * give 1461.
 */
private fun Period.inWholeDays(): Int {
    return when (this.unit) {
        Period.Unit.DAY -> this.value
        Period.Unit.WEEK -> this.value * DAYS_IN_WEEK
        Period.Unit.MONTH -> this.value * 30
        Period.Unit.YEAR -> (this.value * 365.25f).toInt()
        else -> throw IllegalStateException("Unsupported period unit")
    }
}
