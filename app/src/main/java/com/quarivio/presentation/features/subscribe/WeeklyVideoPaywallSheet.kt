/*
 * Sheet marker without data, which SubscribeViewModel shows for the weekly video paywall.
 */
package com.quarivio.presentation.features.subscribe

import com.quarivio.presentation.common.UiSheet

object WeeklyVideoPaywallSheet: UiSheet
