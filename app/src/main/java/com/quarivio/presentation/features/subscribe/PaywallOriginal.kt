/*
 * Draws a full-screen subscription paywall from a SubscribeState and sends every user event to
 * SubscribeActions. Each plan tap calls activatePlan, each link tap calls openLink and the close
 * button calls popBackStack. The screen never changes the state itself. Inside the root Box,
 * children are drawn in declaration order: the background, then the bottom-anchored column of
 * title, features, plan cards and links, then the close button, and last the busy overlay. Plan
 * cards come from the PlanInfo list, and the feature rows come from a fixed list of string
 * resources.
 */
package com.quarivio.presentation.features.subscribe

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarivio.R
import com.quarivio.domain.model.SubscriptionPlan
import com.quarivio.presentation.common.AppLinks
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.QuarivioTheme
import com.quarivio.presentation.theme.clickableWithoutRipple
import com.quarivio.presentation.theme.dark3
import com.quarivio.presentation.theme.darkLabel
import com.quarivio.presentation.theme.darkTransparent40
import com.quarivio.presentation.theme.orangeText
import com.quarivio.presentation.theme.whiteTransparent80
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@Composable
fun PaywallOriginal(
    state: SubscribeState,
    actions: SubscribeActions
) {
    Surface(color = Color.Black) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // The background is declared first, so everything after it paints on top.
            Background(urls = state.backgroundUrls)
            // Aligned to BottomCenter, so the column grows upward from the bottom edge, and the
            // video background shows above it.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = 32.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The brush is set on the TextStyle, so the gradient fills the letters of the
                // headline instead of a box behind them.
                val gradient = Brush.verticalGradient(listOf(Color(0xFFFD752D), Color(0xFFF33E64)))
                val style = TextStyle(brush = gradient, fontSize = 50.sp, fontWeight = FontWeight.SemiBold)
                Text(text = stringResource(R.string.unlock_app_1), style = style)
                Text(
                    text = stringResource(R.string.unlock_app_2),
                    fontSize = 20.sp,
                    modifier = Modifier.padding(bottom = 20.dp),
                    color = Color.White
                )
                eliteFeatures.forEach { textId ->
                    EliteFeature(featureTextId = textId)
                }
                // The plan chosen in a card's click is passed straight through to activatePlan.
                Products(plans = state.plans, onClick = { actions.activatePlan(it) })
                Box(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = stringResource(R.string.cancel_anytime),
                        fontSize = 13.sp,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(top = 28.dp, bottom = 16.dp),
                        fontWeight = FontWeight.SemiBold,
                        color = whiteTransparent80
                    )
                }
                AppLinks { actions.openLink(it) }
            }
            // Declared after the column, so the close button sits above it and stays tappable. The
            // 48dp top inset keeps it below the top edge.
            IconButton(onClick = { actions.popBackStack() }, modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 16.dp, top = 48.dp)
            ) {
                PaywallOriginalCloseIcon()
            }
            // Because this overlay is the last child, it also covers the close button, so back
            // navigation is blocked while busy as well.
            if (state.busy) {
                // Blocks touches to the content below while busy
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(darkTransparent40)
                        .clickableWithoutRipple {}
                ) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }
        }
    }
}

@Composable
private fun Products(
    plans: ImmutableList<PlanInfo>,
    onClick: (SubscriptionPlan) -> Unit
) {
    // Every cell is a fixed 330dp wide, so the column is centred inside a full-width Box to centre
    // the cards horizontally.
    Box(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(top = 40.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            plans.forEach { ProductCell(info = it, onClick = onClick) }
        }
    }
}

@Composable
private fun ProductCell(
    info: PlanInfo,
    onClick: (SubscriptionPlan) -> Unit
) {
    // The caption is resolved once and drives two things: the gradient border and the badge. When
    // it is null, the card gets neither.
    val captionText = info.getCaptionText(LocalContext.current)
    val plan = info.plan

    Box(modifier = Modifier) {
        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .width(330.dp)
                .defaultMinSize(minHeight = 80.dp)
                .background(dark3, RoundedCornerShape(8.dp))
                .then(
                    if (captionText != null) Modifier.border(
                        2.dp,
                        QuarivioTheme.horizontalGradientBrush, RoundedCornerShape(8.dp)
                    ) else Modifier
                )
                .clickableWithoutRipple { onClick(plan) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp)
            ) {
                Text(
                    text = stringResource(plan.planNameStringId),
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium
                )
                // The intro line is omitted entirely when there is no intro text, so the card
                // shrinks toward its 80dp minimum height.
                if (info.introText != null) {
                    Text(text = info.introText, fontSize = 13.sp, fontWeight = FontWeight.Normal)
                }
            }
            Text(
                text = info.displayPrice,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = null,
                modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                tint = darkLabel
            )
        }

        // Drawn after the Row in the same Box, so the badge overlays the card. TopEnd with a 16dp
        // end inset puts it near the card's right corner, at the top of the reserved gap.
        if (captionText != null) {
            Box(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .background(Color.White, RoundedCornerShape(6.dp))
                    .align(Alignment.TopEnd)
            ) {
                Text(
                    modifier = Modifier.padding(4.dp),
                    text = captionText,
                    color = orangeText,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}

@Composable
private fun EliteFeature(featureTextId: Int) {
    // The 10dp top padding on each row spaces the checklist, and the 8dp start padding indents it
    // from the headline.
    Row(
        modifier = Modifier.padding(start = 8.dp, top = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painter = painterResource(id = R.drawable.ic_check), contentDescription = null)
        Text(
            text = stringResource(id = featureTextId),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(start = 16.dp)
        )
    }
}

/**
 * The order of this list is the order of the checklist rows. It holds six entries, and each one is
 * a string resource id that stringResource resolves.
 */
private val eliteFeatures = persistentListOf(
    R.string.access_to_many_peptalks,
    R.string.unlimited_streaming,
    R.string.quarivio_original_videos,
    R.string.unlimited_messages,
    R.string.offline_listening,
    R.string.alarm_clock_and_reminders
)

/**
 * Renders at 400x800dp, using the initial state with only the background URL list replaced and a
 * PaywallOriginalSubscribeActions instance for the callbacks.
 */
@Preview(showBackground = true, widthDp = 400, heightDp = 800)
@Composable
private fun PaywallOriginalPreview() {
    QuariVioTheme {
        PaywallOriginal(
            state = SubscribeState.Initial.copy(backgroundUrls = persistentListOf("https://media.example/general/static-background/static_background_4.mp4")),
            actions = PaywallOriginalSubscribeActions()
        )
    }
}

@Composable
private fun Background(urls: ImmutableList<String>?) {
    // The URLs are forwarded unchanged, including null. FillWidth scales the media to the screen
    // width.
    AnimatedBackground(urls = urls, contentScale = ContentScale.FillWidth)
}
