/*
 * Sheet model holding the offers to display; equality is by instance, not content.
 */
package com.quarivio.presentation.features.subscribe

import com.quarivio.presentation.common.UiSheet

import kotlinx.collections.immutable.ImmutableList

class SpecialOfferSheet(
    val offers: ImmutableList<SpecialOffer>
) : UiSheet
