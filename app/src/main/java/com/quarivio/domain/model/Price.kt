/*
 * An amount of money with its currency code.
 */
package com.quarivio.domain.model

data class Price(
    val amount: Float,
    val currencyCode: String,
) {

    /**
     * For example, 5 in USD prints "5.00 $", while unlisted codes print as themselves, e.g. "5.00
     * GBP".
     */
    override fun toString(): String {
        val formatted = priceFormat.format(amount)
        val sign = when (currencyCode) {
            USD_CURRENCY_CODE -> "$"
            EURO_CURRENCY_CODE -> "€"
            else -> currencyCode
        }
        return "$formatted $sign"
    }

}
