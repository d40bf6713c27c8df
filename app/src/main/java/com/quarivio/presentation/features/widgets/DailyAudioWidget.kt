/*
 * Draws the daily-audio home-screen widget: the current track's creator and title over its image,
 * with a play button that opens MainActivity, or a progress indicator when there is no track.
 * State is read from DailyAudioStateDefinition. setWidgetState writes one DailyAudioInfo to the
 * given widgets and then redraws every instance.
 */
package com.quarivio.presentation.features.widgets

import android.content.Context
import android.graphics.BitmapFactory
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.Image
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.currentState
import androidx.glance.action.clickable
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.appWidgetBackground
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.appwidget.updateAll
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.quarivio.R
import com.quarivio.domain.model.Audio
import com.quarivio.presentation.MainActivity
import com.quarivio.presentation.theme.whiteTransparent80
import io.github.aakira.napier.Napier
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

private const val TAG = "DailyAudioWidget"

class DailyAudioWidget : GlanceAppWidget() {

    /**
     * Makes currentState<DailyAudioInfo>() read from the shared daily-audio DataStore.
     */
    override val stateDefinition = DailyAudioStateDefinition

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            Content()
        }
    }

    @Composable
    private fun Content() {
        val dailyInfo = currentState<DailyAudioInfo>()
        // An empty list or an index out of range gives null, which shows the loading indicator and
        // hides the track details.
        val audio: Audio? = dailyInfo.tracks.getOrNull(dailyInfo.currentIndex)
        val image = dailyInfo.imagePath?.let {
            Napier.d("Load image from $it", tag = "DailyAudioWidget")
            try {
                // The file is decoded again on each composition. decodeFile returns null for a
                // file it cannot decode, and the background then falls back to the default
                // drawable.
                BitmapFactory.decodeFile(it)
            } catch (e: IllegalArgumentException) {
                Napier.w("Error decoding image", tag = "DailyAudioWidget")
                null
            }
        }

        Box(
            modifier = GlanceModifier
                .fillMaxSize()
                .appWidgetBackground()
                .background(image?.let { ImageProvider(it) } ?: ImageProvider(R.drawable.audio_widget_default_background)),
            contentAlignment = Alignment.Center
        ) {
            // The overlay drawable is drawn over the track image, behind the button and the texts.
            Box(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .background(ImageProvider(R.drawable.daily_audio_widget_background))
            ) {
                Row(
                    modifier = GlanceModifier.fillMaxWidth().padding(top = 12.dp, end = 12.dp),
                    horizontalAlignment = Alignment.End
                ) {
                    // The play button is shown only when there is a track.
                    audio?.let {
                        Image(
                            provider = ImageProvider(R.drawable.widget_play_button),
                            contentDescription = null,
                            modifier = GlanceModifier
                                .clickable(
                                    actionStartActivity(MainActivity.getPlayAudioIntent(audio))
                                )
                        )
                    }

                }
                audio?.let {
                    Column(modifier = GlanceModifier.fillMaxSize()) {
                        // The weighted spacer pushes both texts to the bottom edge.
                        Spacer(modifier = GlanceModifier.defaultWeight())
                        Text(
                            text = audio.displayCreatorTitle.uppercase(),
                            modifier = GlanceModifier.padding(start = 8.dp, end = 8.dp),
                            style = TextStyle(
                                color = ColorProvider(whiteTransparent80),
                                fontSize = 12.sp
                            ),
                            maxLines = 1
                        )
                        Text(
                            text = audio.displayTitle,
                            modifier = GlanceModifier.padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
                            style = TextStyle(
                                color = ColorProvider(Color.White),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            ),
                            maxLines = 2
                        )
                    }

                }
            }
            // The spinner is drawn only when there is no track, centred in the outer box.
            audio ?: CircularProgressIndicator()
        }
    }

    companion object {
        /**
         * Runs in MainScope, so the caller does not suspend. Each listed id gets the same info,
         * then updateAll redraws every DailyAudioWidget instance, not only those ids.
         */
        internal fun setWidgetState(context: Context, glanceIds: List<GlanceId>, dailyAudioInfo: DailyAudioInfo) {
            MainScope().launch {
                glanceIds.forEach { id: GlanceId ->
                    updateAppWidgetState(context, DailyAudioStateDefinition, id) {
                        dailyAudioInfo
                    }
                }
                DailyAudioWidget().updateAll(context)
            }
        }
    }
}
