/*
 * Describes a purchasable subscription plan and derives monthly, weekly and daily prices from its
 * full price according to the plan type. It also maps the type to string resource ids for the plan
 * name and the billing label. Lifetime plans have no per-period price, so those getters throw for
 * them. The companion parses period strings such as "P1M" into a SubscriptionPeriod with a regex
 * and a mapping from unit letters.
 */
package com.quarivio.domain.model

import com.quarivio.R

data class SubscriptionPlan(
    val type: Type,
    val trialDays: Int,
    val price: Price,
    val canActivate: Boolean,
    val period: SubscriptionPeriod?,
    val id: String,
) {
    enum class Type {
        Lifetime,
        Annual,
        Monthly;

        val isAnnual: Boolean get() = this == Annual
    }

    /**
     * Free means the amount equals zero exactly, as a float comparison.
     */
    fun isFree(): Boolean {
        return price.amount == 0f
    }

    val monthlyPrice: Price
        get() = when (this.type) {
            Type.Lifetime -> error("Monthly price for Lifetime plan")
            // Spreads the yearly price over 12 months, so 120 gives 10.
            Type.Annual -> Price(this.price.amount / 12f, this.price.currencyCode)
            Type.Monthly -> this.price
        }

    val weeklyPrice: Price
        get() = when (this.type) {
            Type.Lifetime -> error("Monthly price for Lifetime plan")
            Type.Annual -> Price(this.price.amount / 52f, this.price.currencyCode)
            // Treats a month as 30 days, so a monthly price of 30 gives 30 / 30 * 7 = 7 per week.
            Type.Monthly -> Price(this.price.amount / 30 * 7, this.price.currencyCode)
        }

    val dailyPrice: Price
        get() = when (this.type) {
            Type.Lifetime -> error("Daily price for Lifetime plan")
            // Uses 365.25 days to average in leap years.
            Type.Annual -> Price(this.price.amount / 365.25f, this.price.currencyCode)
            Type.Monthly -> Price(this.price.amount / 30f, this.price.currencyCode)
        }

    val planNameStringId: Int
        get() = when (type) {
            Type.Lifetime -> R.string.lifetime
            Type.Annual -> R.string.annual
            Type.Monthly -> R.string.monthly
        }

    val billingTypeStringId: Int
        get() = when (type) {
            Type.Lifetime -> R.string.one_payment
            Type.Annual -> R.string.billed_yearly
            Type.Monthly -> R.string.billed_monthly
        }

    fun isLifetime(): Boolean {
        return this.type == Type.Lifetime
    }

    companion object {
        /**
         * The regex is not anchored, so the first match anywhere is used and no match gives null;
         * "P7D" yields 7 Day. A digit run too long for Int makes toInt throw.
         */
        fun String.toPeriod(): SubscriptionPeriod? {
            return periodRegEx.find(this)?.destructured?.let { (countString, unit) ->
                SubscriptionPeriod(countString.toInt(), unit.toUnit())
            }
        }

        // Matches periods such as "P1M" or "P7D": a count followed by a unit letter
        private val periodRegEx = "P(\\d+)([MYDW])".toRegex()

        /**
         * The regex only lets D, W, M or Y reach this mapping, and any other letter throws.
         */
        private fun String.toUnit() = when (this) {
            "D" -> SubscriptionPeriod.Unit.Day
            "W" -> SubscriptionPeriod.Unit.Week
            "M" -> SubscriptionPeriod.Unit.Month
            "Y" -> SubscriptionPeriod.Unit.Year
            else -> error("Unsupported SubscriptionPeriod Unit: $this")
        }
    }
}
