/*
 * Pairs a creator with a flag saying whether it is selected.
 */
package com.quarivio.presentation.features.onboarding

import com.quarivio.domain.model.Creator

data class CreatorInfo(
    val creator: Creator,
    val selected: Boolean,
)
