/*
 * Renders PaywallOriginal in the IDE preview with a fixed SubscribeState whose source is GetElite
 * and whose plans are a monthly and an annual subscription, with the annual one marked as default.
 * Its actions come from PaywallOriginalSubscribeActions, whose methods do nothing, so taps in the
 * preview have no effect.
 */
package com.quarivio.presentation.features.subscribe

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import com.quarivio.R
import com.quarivio.domain.events.PaywallSource
import com.quarivio.domain.model.Price
import com.quarivio.domain.model.SubscriptionPeriod
import com.quarivio.domain.model.SubscriptionPlan
import kotlinx.collections.immutable.persistentListOf

@Preview
@Composable
private fun PaywallOriginalPreview() {
    PaywallOriginal(
        state = SubscribeState(
            busy = false,
            specialOfferTimeout = null,
            source = PaywallSource.GetElite,
            plans = persistentListOf(
                SubscriptionPlan(
                    type = SubscriptionPlan.Type.Monthly,
                    trialDays = 0,
                    price = Price(11.44f, "EUR"),
                    canActivate = true,
                    period = SubscriptionPeriod(1, SubscriptionPeriod.Unit.Month),
                    id = "",
                ).toPlanInfo(),
                SubscriptionPlan(
                    type = SubscriptionPlan.Type.Annual,
                    trialDays = 7,
                    price = Price(52.84f, "EUR"),
                    canActivate = true,
                    period = SubscriptionPeriod(1, SubscriptionPeriod.Unit.Year),
                    id = "",
                ).toPlanInfo(isDefault = true, introText = buildAnnotatedString {
                    // Text appended from here until pop() is drawn in white at 76% opacity.
                    pushStyle(
                        SpanStyle(
                            Color.White.copy(alpha = 0.76f)
                        )
                    )
                    // stringResource is a composable call; it is allowed inside this builder
                    // because buildAnnotatedString is inline and runs within the composable
                    // preview, and 3 fills the resource's format argument.
                    append(
                        stringResource(
                            R.string.free_trials_day_then,
                            3
                        )
                    )
                    pop()
                    // Appended after pop(), so the price carries none of the pushed white span.
                    append(Price(40.99f, "EUR").toAnnotatedString())
                }),
            ),
            backgroundUrls = null
        ),
        actions = PaywallOriginalSubscribeActions()
    )
}
