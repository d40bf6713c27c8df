package com.quarivio.presentation.features.mediaplayers

import kotlin.time.Duration.Companion.seconds

/**
 * A plain Long, unlike prePaywallDelay, which is a typed Duration.
 */
private const val PAYWALL_DELAY = 300L
private val prePaywallDelay = 10.seconds
