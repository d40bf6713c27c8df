package com.quarivio.presentation.features.coach

/**
 * Internal, so only this module shares the same delay value.
 */
internal const val SHOW_ONBOARDING_DELAY = 100L
