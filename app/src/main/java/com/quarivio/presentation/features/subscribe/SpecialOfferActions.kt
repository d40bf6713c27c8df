/*
 * Callbacks the offer sheet invokes to unlock or dismiss an offer.
 */
package com.quarivio.presentation.features.subscribe

interface SpecialOfferActions {

    fun unlockOffer(offer: SpecialOffer)

    fun dismissOffer()
}
