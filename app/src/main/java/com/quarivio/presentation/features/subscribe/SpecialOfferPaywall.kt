/*
 * Renders a full-screen special-offer subscription screen from a SubscribeState and sends user
 * taps to SubscribeActions. SpecialOfferPaywall stacks a scrollable column with a large discount
 * headline, a tagline, a countdown built from state.specialOfferTimeout, the annual plan's regular
 * price struck through, and the offer's price with a button that activates the offer plan. A close
 * icon drawn over the column's top-end corner pops the back stack. Private composables render the
 * price block, the headline and the timer, which splits the timeout into hour, minute and second
 * cells.
 */
package com.quarivio.presentation.features.subscribe

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quarivio.R
import com.quarivio.domain.model.SubscriptionPlan
import com.quarivio.presentation.common.QuarivioOutlinedButton
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.clickableWithoutRipple
import com.quarivio.presentation.theme.dark
import com.soywiz.klock.TimeSpan
import com.soywiz.klock.hours
import com.soywiz.klock.minutes

@Composable
fun SpecialOfferPaywall(
    state: SubscribeState,
    actions: SubscribeActions
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = dark
    ) {
        // The Box lets the close icon sit on top of the scrolling column instead of taking a slot
        // in its vertical flow.
        Box {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.weight(1f))
                DiscountInfo()
                Text(
                    text = stringResource(R.string.get_motivated_today),
                    color = PageTheme.grayTextColor,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Normal
                )
                Timer(state.specialOfferTimeout)
                Spacer(modifier = Modifier.weight(1f))
                // The crossed-out price comes from the first annual plan in state.plans; when no
                // plan is annual this line is skipped, while the offer block below can still
                // render.
                val planWithDiscount = state.plans.firstOrNull { it.plan.type.isAnnual }
                if (planWithDiscount != null) {
                    Text(
                        text = stringResource(R.string.yearly_price, planWithDiscount.plan.price),
                        color = PageTheme.disabledPriceColor,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium,
                        textDecoration = TextDecoration.LineThrough
                    )
                }
                // The discounted price and the unlock button appear only when specialOffer is
                // non-null, and the click activates the same plan whose price is shown.
                state.specialOffer?.let { offer ->
                    OfferGroup(offer.plan) {
                        actions.activatePlan(offer.plan)
                    }
                }
            }
            // The top and end padding is applied before systemBarsPadding, so the two add together
            // and keep the icon below the status bar with 16dp of extra space.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 16.dp, end = 20.dp)
                    .systemBarsPadding()
                    .clickableWithoutRipple { actions.popBackStack() },
                tint = Color.White
            )
        }
    }
}

/**
 * OfferGroup has no container of its own, so its three texts and button become direct children of
 * the caller's centered Column.
 */
@Composable
private fun OfferGroup(plan: SubscriptionPlan, onClick: () -> Unit) {
    Text(
        modifier = Modifier.padding(bottom = 40.dp),
        style = TextStyle(
            brush = PageTheme.discountGradientBrush,
            letterSpacing = (-0.3).sp,
            fontSize = 32.sp,
            fontWeight = FontWeight.ExtraBold
        ),
        text = stringResource(R.string.yearly_price, plan.price)
    )
    QuarivioOutlinedButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp)
            .widthIn(max = 320.dp),
        height = 56.dp,
        onClick = onClick,
        content = { Text(text = stringResource(R.string.unlock_offer)) }
    )
    Text(
        modifier = Modifier.padding(top = 8.dp, bottom = 20.dp),
        text = stringResource(R.string.cancel_anytime),
        color = PageTheme.grayTextColor,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium
    )
}

@Composable
private fun DiscountInfo() {
    // The second line is aligned to the end and shifted up 50dp so the two huge lines overlap. An
    // offset moves only where the text is drawn, not its measured size, so the Column still
    // reserves the full height of both lines and leaves a 50dp gap below.
    Column(horizontalAlignment = Alignment.Start) {
        Text(
            modifier = Modifier.padding(end = 32.dp),
            text = stringResource(R.string.discount_percentage),
            style = TextStyle(
                brush = PageTheme.discountGradientBrush,
                letterSpacing = (-0.3).sp,
                fontSize = 114.sp,
                fontWeight = FontWeight.ExtraBold
            )
        )
        Text(
            modifier = Modifier
                .align(Alignment.End)
                .offset(y = (-50).dp),
            text = stringResource(R.string.discount_off),
            style = TextStyle(
                brush = PageTheme.discountGradientBrush,
                letterSpacing = (-0.3).sp,
                fontSize = 114.sp,
                fontWeight = FontWeight.ExtraBold
            )
        )
    }
}

/**
 * When the timeout is null, Timer emits nothing, and the layout closes up around the missing row.
 */
@Composable
private fun Timer(time: TimeSpan?) {
    if (time == null) return
    // Each unit is truncated after subtracting the larger ones. For example, 2h 5m 7s gives 2.085
    // hours, which becomes 2. The remaining 5m 7s gives minutes 5, and the remaining 7s gives
    // seconds 7.
    val hours = time.hours.toInt()
    val minutes = (time - hours.hours).minutes.toInt()
    val seconds = (time - hours.hours - minutes.minutes).seconds.toInt()
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Hours are neither padded nor capped at 24, so a 30-hour timeout shows "30".
        TimePart(hours.toString(), R.string.hrs)
        TimePartSeparator()
        // Minutes and seconds below 10 get a leading zero, so 5 minutes and 7 seconds display as
        // "05" and "07".
        TimePart(if (minutes < 10) "0$minutes" else minutes.toString(), R.string.label_min)
        TimePartSeparator()
        TimePart(if (seconds < 10) "0$seconds" else seconds.toString(), R.string.sec)
    }
}

@Composable
private fun TimePartSeparator() {
    Text(
        ":",
        color = Color.White,
        fontSize = 20.sp,
        fontWeight = FontWeight.Medium
    )
}

@Composable
private fun TimePart(value: String, @StringRes label: Int) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = value,
            color = Color.White,
            fontSize = 48.sp,
            fontWeight = FontWeight.SemiBold
        )
        Text(
            text = stringResource(label),
            color = PageTheme.grayTextColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

@Preview(device = "spec:width=640px,height=1509px,dpi=325")
@Composable
private fun SpecialOfferPaywallPreview() {
    QuariVioTheme {
    }
}

private const val Mins10 = 10
