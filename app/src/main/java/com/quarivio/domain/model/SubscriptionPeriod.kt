/*
 * Billing period made of a count and a unit, which toString prints as, for example, "1 Month".
 */
package com.quarivio.domain.model

data class SubscriptionPeriod(private val count: Int, val unit: Unit) {
    enum class Unit { Day, Week, Month, Year }

    override fun toString(): String = "$count $unit"
}
