/*
 * Draws a home-screen widget that shows one quote over a background image and opens the app when
 * tapped. Content reads a QuotesInfo from the widget's Glance state, then takes the quote at
 * currentIndex, the theme for the text colour and an optional image file path. setWidgetState
 * writes one QuotesInfo into the state of each given widget and then redraws every QuoteWidget
 * instance, so Content renders the new values.
 */
package com.quarivio.presentation.features.widgets

import android.content.Context
import android.graphics.BitmapFactory
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.LocalState
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.appWidgetBackground
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.appwidget.updateAll
import androidx.glance.action.clickable
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.quarivio.R
import com.quarivio.domain.model.Quote
import com.quarivio.presentation.MainActivity
import com.quarivio.presentation.features.quotes.QuoteTheme
import io.github.aakira.napier.Napier
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

private const val TAG = "QuoteWidget"

class QuoteWidget : GlanceAppWidget() {

    override val stateDefinition = QuotesStateDefinition

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            Content()
        }
    }

    @Composable
    private fun Content() {
        val stateInfo = LocalState.current as QuotesInfo
        // getOrNull makes an empty list or an index past the end fall back to the default quote,
        // e.g. currentIndex 3 with two quotes shows Quote.defaultQuote.
        val quote = stateInfo.quotes.getOrNull(stateInfo.currentIndex) ?: Quote.defaultQuote
        val quoteTheme = QuoteTheme.get(stateInfo.themeId)
        val bitmap = if (stateInfo.imagePath != null) {
            Napier.d("Load image from ${stateInfo.imagePath}", tag = TAG)
            // Only IllegalArgumentException is caught; either a caught error or a null result from
            // decodeFile leaves bitmap null, which selects the bundled default background below.
            try { BitmapFactory.decodeFile(stateInfo.imagePath) } catch (e: IllegalArgumentException) {
                Napier.w("Error decoding image", tag = TAG)
                null
            }
        } else {
            null
        }
        // The same intent is attached to both the Box and the Text, so a tap anywhere on the
        // widget opens this quote.
        val startApp = MainActivity.getOpenQuoteIntent(quote)

        Box(
            modifier = GlanceModifier
                .fillMaxSize()
                .appWidgetBackground()
                .background(
                    bitmap?.let { ImageProvider(it) }
                        ?: ImageProvider(R.drawable.quote_widget_default_background)
                )
                .clickable(actionStartActivity(startApp)),
            contentAlignment = Alignment.Center,
        ) {
            // The text is white when the theme is dark and black otherwise, to stay readable
            // against the theme.
            Text(
                text = quote.text,
                modifier = GlanceModifier.padding(16.dp).clickable(actionStartActivity(startApp)),
                style = TextStyle(
                    color = ColorProvider(if (quoteTheme.isDark) Color.White else Color.Black),
                    fontSize = 16.sp,
                )
            )
        }
    }

    companion object {
        internal fun setWidgetState(context: Context, glanceIds: List<GlanceId>, quoteInfo: QuotesInfo) {
            // The work runs in a new MainScope coroutine, so this returns before any state is
            // written and callers cannot wait for it.
            MainScope().launch {
                for (glanceId in glanceIds) {
                    updateAppWidgetState(context, QuotesStateDefinition, glanceId) { quoteInfo }
                }
                // This runs after the loop so the redraw reads the state just written.
                QuoteWidget().updateAll(context)
            }
        }
    }
}
