/*
 * A purchasable gift: its period type, that type's backend code, and its price.
 */
package com.quarivio.domain.model

data class Gift(
    val type: Type,
    val price: Price,
) {
    enum class Type(val backendCode: String) {
        Month("com.peptalkapp.gift.month2"),
        Year("com.peptalkapp.gift.year2"),
        Lifetime("com.peptalkapp.gift.lifetime2")
    }
}
