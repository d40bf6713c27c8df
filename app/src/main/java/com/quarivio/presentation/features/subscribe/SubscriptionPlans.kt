/*
 * Picks which paywall to draw for the subscribe screen from view-model state, and supplies a
 * rotating background image. SubscriptionPlans collects the uiState and dialog flows from
 * SubscribeViewModel. It reports the paywall source to the view model on entering composition and
 * notifies it on leaving. It then renders the special-offer, PepCoach or original paywall, passing
 * the view model as the actions of each. A fixed confirmation dialog shows while the dialog state
 * is non-null. AnimatedBackground loops through image URLs every four seconds with a horizontal
 * slide.
 */
package com.quarivio.presentation.features.subscribe

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.window.Dialog
import coil.compose.AsyncImage
import com.quarivio.BuildConfig
import com.quarivio.domain.events.PaywallSource
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

@Composable
fun SubscribeScreen(viewModel: SubscribeViewModel, source: PaywallSource) = SubscriptionPlans(viewModel, source)

@Composable
fun SubscriptionPlans(viewModel: SubscribeViewModel, paywallSource: PaywallSource) {
    val uiState by viewModel.uiState.collectAsState()
    val dialog by viewModel.dialog.collectAsState()

    // With the key Unit, showFrom runs once when the screen enters composition and onDispose runs
    // once when it leaves, not on each recomposition.
    DisposableEffect(Unit) {
        viewModel.showFrom(paywallSource)
        onDispose {
            viewModel.onDispose()
        }
    }

    when {
        // A pending special-offer timeout wins over both the build flag and the source, so
        // PepCoach users also see the offer.
        uiState.specialOfferTimeout != null -> SpecialOfferPaywall(state = uiState, actions = viewModel)
        BuildConfig.DISABLE_PEPCOACH_PAYWALL -> PaywallOriginal(state = uiState, actions = viewModel)
        else -> {
            when (uiState.source) {
                PaywallSource.PepCoach -> PepCoachPaywall(state = uiState, actions = viewModel)
                else -> PaywallOriginal(state = uiState, actions = viewModel)
            }
        }
    }

    // The dialog value's contents are ignored: any non-null value shows the same fixed text.
    dialog?.let {
        SubscriptionDialog(onClose = viewModel::onHideDialog)
    }
}

@Composable
private fun SubscriptionDialog(onClose: () -> Unit) {
    Dialog(onDismissRequest = onClose) {
        AlertDialog(
            onDismissRequest = onClose,
            confirmButton = {
                Button(onClick = onClose) { Text("Ok") }
            },
            title = { Text("Subscribed") },
            text = { Text("For a 7-day trial you are automatically subscribed. Feel free to send feedback anytime :)") },
        )
    }
}

@Composable
fun AnimatedBackground(
    urls: ImmutableList<String>?,
    contentScale: ContentScale,
    modifier: Modifier = Modifier,
) {
    if (urls.isNullOrEmpty()) return
    var currentUrl by remember { mutableStateOf(urls[0]) }
    // Cycles through the urls, switching every 4 seconds
    LaunchedEffect(urls) {
        // remember keeps the previous URL when the list changes, so it is reset here to the new
        // list's first entry.
        currentUrl = urls[0]
        if (urls.size > 1) {
            var i = 0
            while (true) {
                delay(4.seconds)
                // The modulo wraps the index, so with three URLs the order is 0, 1, 2, 0 and so
                // on.
                i = (i + 1) % urls.size
                currentUrl = urls[i]
            }
        }
    }

    AnimatedContent(
        targetState = currentUrl,
        transitionSpec = {
            (slideInHorizontally { width -> width } togetherWith
                    slideOutHorizontally { width -> -width }).using(
                SizeTransform(clip = false)
            )
        },
        label = "background"
    ) { url ->
        AsyncImage(
            model = url,
            contentDescription = "background image",
            modifier = modifier.fillMaxWidth(),
            contentScale = contentScale,
        )
    }
}
