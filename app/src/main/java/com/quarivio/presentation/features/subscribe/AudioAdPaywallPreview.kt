/*
 * Renders the audio-ad paywall in the IDE preview with fixed data and no view model. A player
 * state built from AudioPlayerState.initial carries one preview track, and a SubscribeState offers
 * a monthly and an annual plan. Both go to AudioAdPaywall along with action objects whose methods
 * do nothing, except the audio-action calls, which are forwarded to mockAudioActions().
 */
package com.quarivio.presentation.features.subscribe

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import com.quarivio.domain.audio.PlaybackInfo
import com.quarivio.domain.events.PaywallSource
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.Price
import com.quarivio.domain.model.SubscriptionPeriod
import com.quarivio.domain.model.SubscriptionPlan
import com.quarivio.presentation.common.forPreview
import com.quarivio.presentation.features.common.sheets.mockAudioActions
import com.quarivio.presentation.features.mediaplayers.AudioPlayerState
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.collections.immutable.persistentListOf

/**
 * Only the annual plan is built with isDefault = true and an introText; the monthly plan takes
 * whatever toPlanInfo uses by default.
 */
@Preview
@Composable
private fun AudioAdPaywallPreview() {
    // index 0 picks the only entry of the one-item tracks list, and preview id 1 is used for
    // audio, tracks and the playback info alike, so all three describe the same track; copy keeps
    // every other field of the initial state.
    AudioAdPaywall(
        audioPlayerState = AudioPlayerState.initial.copy(
            index = 0,
            audio = Audio.forPreview(1),
            tracks = persistentListOf(Audio.forPreview(1)),
            playbackInfo = PlaybackInfo.getPlayInfo(
                Audio.Id(1),
                10.seconds,
                5.minutes,
                true
            )
        ),
        subscribeState = SubscribeState(
            busy = false,
            specialOfferTimeout = null,
            source = PaywallSource.PepCoach,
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
                ).toPlanInfo(isDefault = true, introText = AnnotatedString("3 days free, then 47.99 $")),
            ),
            backgroundUrls = null
        ),
        background = null,
        audioPlayerActions = AudioAdPaywallPreviewPlayerActions(mockAudioActions()),
        subscribeActions = AudioAdPaywallPreviewSubscribeActions()
    )
}
