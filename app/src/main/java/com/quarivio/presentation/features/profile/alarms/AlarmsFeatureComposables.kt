/*
 * Holds ready-made Compose lambdas for the alarms feature: previews of the alarms screen and the
 * audio selection screen, plus a placeholder image. Each preview starts from AlarmsState.initial,
 * overrides a few fields with sample data and passes callbacks that do nothing. The nested objects
 * keep the alarms screen's lambdas apart from the selection screen's.
 */
package com.quarivio.presentation.features.profile.alarms

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.quarivio.R
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.Creator
import com.quarivio.presentation.common.forPreview
import com.quarivio.presentation.model.toAudioInfo
import com.soywiz.klock.DayOfWeek
import com.soywiz.klock.Time
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal object AlarmsFeatureComposables {
    internal object AlarmsComposables {
        // Alarms screen preview with a sample audio and no-op actions.
        val alarmsPreview: @Composable () -> Unit =
            ({ AlarmsContent(AlarmsState.initial.copy(audio = Audio.forPreview()), object:
                AlarmsActions {
                // Every AlarmsActions override is left empty, so taps in the preview change no
                // state and trigger no navigation.
                override fun changeTime(time: Time) {

                }

                override fun clickOnDay(day: DayOfWeek) {

                }

                override fun enableAlarms(enable: Boolean) {

                }

                override fun popBackStack() {

                }

                override fun reload(force: Boolean) {

                }

                override fun repeatAlarms(repeat: Boolean) {

                }

                override fun selectAudio() {

                }

            }) })
    }
    internal object SelectAudioComposables {
        // Placeholder image.
        val placeholderImage: @Composable () -> Unit =
            ({ Image(painterResource(R.drawable.ic_discover_inactive), contentDescription = null,
                alignment = Alignment.Center, contentScale = ContentScale.None) })
        // Audio selection preview with two sample liked audios.
        val selectAudioPreview: @Composable () -> Unit =
            ({ SelectAudioContent(AlarmsState.initial.copy(busy = true,
                searchText = "", likedAudios = listOf(
                    Audio(Audio.Id(1), "March Forth", "", "https://img.audio-cdn.example/files/dd35f265ffd9507504dbfbab7f8a7ef0.jpg",
                        "Les Brown", 180.toDuration(DurationUnit.SECONDS), 100, 10, 200, true, true, Creator.Id(100),
                        null, true, true, null, null).toAudioInfo(null),
                    Audio(Audio.Id(2), "Million alyh roz", "", "https://img.audio-cdn.example/files/dd35f265ffd9507504dbfbab7f8a7ef0.jpg",
                        "Alla Pugacheva", 180.toDuration(DurationUnit.SECONDS), 100, 10, 200, true, true, Creator.Id(100),
                        null, true, true, null, null).toAudioInfo(null))),
                {},
                {},
                {}) })
    }
}
