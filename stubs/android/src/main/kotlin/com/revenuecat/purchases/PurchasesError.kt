// A stand-in for RevenueCat's purchase errors, with only the codes the app and the stand-in use.
// Not the real library.
package com.revenuecat.purchases

class PurchasesError(
    val code: PurchasesErrorCode,
    val underlyingErrorMessage: String? = null,
) {
    val message: String = code.description

    override fun toString() =
        "PurchasesError(code=$code, underlyingErrorMessage=$underlyingErrorMessage, message='$message')"
}

enum class PurchasesErrorCode(val description: String) {
    PurchaseCancelledError("Purchase was cancelled."),
    ProductAlreadyPurchasedError("This product is already active for the user."),
    NetworkError("Error performing request."),
}
