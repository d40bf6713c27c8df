/*
 * Reusable composable lambdas for the home screen, held as vals in a single object so each use
 * passes the same lambda instance as slot content. Headers, icons, labels and title images fill
 * slots in home sections. Lambdas with a RowScope or LazyItemScope receiver fit row-content slots
 * or lazy list items. The remaining vals are previews that render sections or the whole home
 * screen with sample data and actions that do nothing.
 */
package com.quarivio.presentation.features.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarivio.R
import com.quarivio.domain.events.ContentSource
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.Playlist
import com.quarivio.domain.model.Quote
import com.quarivio.domain.model.Video
import com.quarivio.presentation.common.forPreview
import com.quarivio.presentation.features.quotes.QuoteTheme
import com.quarivio.presentation.model.PlaylistInfo
import com.quarivio.presentation.theme.QuarivioTheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Being an object, its properties are created once, on first access, and shared by every caller.
 */
object HomeComposables {
  /**
   * Same header as audioSectionHeader, but typed for a lazy list item.
   */
  internal val audioSectionHeaderItem: @Composable LazyItemScope.() -> Unit = {
    AudioSectionHeader()
  }

  /**
   * A null contentDescription marks the icon as decorative, so accessibility services do not
   * announce it.
   */
  internal val shareIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_share), null)
  }

  /**
   * The RowScope receiver lets this lambda be passed where row content is expected, such as the
   * content slot of a Material Button.
   */
  internal val seeMoreLabel: @Composable RowScope.() -> Unit = {
    Text(
      stringResource(R.string.see_more),
      modifier = Modifier.padding(start = 6.dp, end = 6.dp),
      color = Color.White,
      fontSize = 12.sp,
      fontWeight = FontWeight.SemiBold
    )
  }

  // Preview of the quote section; the actions do nothing
  internal val quoteSectionPreview: @Composable () -> Unit = {
    QuoteSection(Quote.defaultQuote, QuoteTheme.all[4], {}, {}, {})
  }

  /**
   * FillHeight scales the drawable to the 22dp height and derives the width from its aspect ratio;
   * the 20dp start padding sits inside that height.
   */
  internal val trendingTitleImage: @Composable () -> Unit = {
    Image(
      painterResource(R.drawable.trending_title),
      null,
      modifier = Modifier.height(22.dp).padding(start = 20.dp),
      contentScale = ContentScale.FillHeight
    )
  }

  internal val audioSectionHeader: @Composable () -> Unit = {
    AudioSectionHeader()
  }

  /**
   * Inside the caller's row the play icon and the text sit side by side, with 4dp of padding
   * between them and 4dp after the text.
   */
  internal val watchNowLabel: @Composable RowScope.() -> Unit = {
    Image(
      painterResource(R.drawable.ic_daily_video_play),
      null,
      modifier = Modifier.padding(start = 4.dp)
    )
    Text(
      stringResource(R.string.watch_now),
      modifier = Modifier.padding(start = 4.dp, end = 4.dp),
      color = Color.White,
      fontSize = 12.sp,
      fontWeight = FontWeight.SemiBold
    )
  }

  /**
   * No color is set on the text, so it uses the content color and text style provided by the
   * surrounding component.
   */
  internal val letsGoLabel: @Composable RowScope.() -> Unit = {
    Image(
      painterResource(R.drawable.ic_commute_enabled),
      null,
      modifier = Modifier.padding(start = 8.dp, end = 8.dp)
    )
    Text(
      stringResource(R.string.lets_go),
      modifier = Modifier.padding(end = 16.dp)
    )
  }

  /**
   * Padding is applied before size, so the 60x22dp box excludes the 24dp start and 16dp bottom
   * padding, which surround it.
   */
  internal val newVideosTitleImage: @Composable () -> Unit = {
    Image(
      painterResource(R.drawable.daily_videos_new),
      "New videos",
      modifier = Modifier.padding(start = 24.dp, bottom = 16.dp).size(60.dp, 22.dp)
    )
  }

  /**
   * Same layout as newVideosTitleImage, but 94dp wide to fit the featured artwork.
   */
  internal val featuredVideosTitleImage: @Composable () -> Unit = {
    Image(
      painterResource(R.drawable.daily_videos_featured),
      "Featured videos",
      modifier = Modifier.padding(start = 24.dp, bottom = 16.dp).size(94.dp, 22.dp)
    )
  }

  /**
   * The opt-in is needed because a brush inside a TextStyle is experimental text API. Both Text
   * calls are emitted without their own container, so the caller's layout decides how they are
   * arranged. The second text is painted with the theme's horizontal gradient instead of a solid
   * color.
   */
  @OptIn(ExperimentalTextApi::class)
  internal val discoverAllVideosText: @Composable () -> Unit = {
    Text(
      stringResource(R.string.discover),
      modifier = Modifier.padding(end = 4.dp),
      color = Color(0xFF959595),
      fontSize = 14.sp,
      fontWeight = FontWeight.Normal
    )
    Text(
      stringResource(R.string.all_videos),
      style = TextStyle(
        brush = QuarivioTheme.newHorizontalGradientBrush,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold
      )
    )
  }

  /**
   * Providing a style with zero letter spacing overrides any ambient spacing for both texts.
   * Called from a RowScope, they render side by side.
   */
  internal val discoverAllVideosLabel: @Composable RowScope.() -> Unit = {
    ProvideTextStyle(TextStyle(letterSpacing = 0.sp), discoverAllVideosText)
  }

  /**
   * Renders the section with an empty click handler, so tapping does nothing.
   */
  internal val discoverAllVideosSectionPreview: @Composable () -> Unit = {
    DiscoverAllVideosSection {}
  }

  internal val commuteSectionPreview: @Composable () -> Unit = {
    CommuteSection {}
  }

  // Preview of the whole home screen with sample videos and no-op actions
  internal val homePreview: @Composable () -> Unit = {
    HomeContent(
      HomeState(
        true,
        true,
        true,
        null,
        persistentListOf(
          Video.forPreview(1, "Power of the Mind"),
          Video.forPreview(2, "The Transformation")
        ),
        persistentListOf(
          Video.forPreview(1, "Power of the Mind"),
          Video.forPreview(2, "The Real You")
        ),
        null,
        persistentListOf(),
        persistentListOf(),
        persistentListOf(),
        persistentListOf(),
        persistentListOf(),
        persistentListOf(),
        persistentListOf()
      ),
      object : HomeActions {
        // Every override is empty, so the preview renders without starting playback, navigation,
        // reloading or sharing.
        override fun clickOnAudio(tracks: ImmutableList<Audio>, index: Int, source: ContentSource) {}

        override fun clickOnFeaturedVideo(index: Int) {}

        override fun clickOnNewVideo(index: Int) {}

        override fun commute() {}

        override fun discoverAllVideos() {}

        override fun onQuoteClick() {}

        override fun onToggleQuoteLike() {}

        override fun openPlaylist(playlist: Playlist) {}

        override fun playWeeklyVideo() {}

        override fun reload(force: Boolean) {}

        override fun requestInfo(info: PlaylistInfo, force: Boolean) {}

        override fun shareQuote() {}

        override fun showProfile() {}
      }
    )
  }
}
