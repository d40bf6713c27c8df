/*
 * Builds the full-screen subscription paywall for the PepCoach source. PepCoachPaywall stacks
 * three layers: an animated image background, a bottom-aligned scrolling list, and a close icon in
 * the top-right corner. The list holds a header, the fixed benefit rows, one cell per plan and the
 * app links. User input leaves only through the SubscribeActions callbacks: activating a plan,
 * opening a link or popping the back stack. The background lays a gradient over the image that
 * fades into solid black.
 */
package com.quarivio.presentation.features.subscribe

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quarivio.R
import com.quarivio.domain.events.PaywallSource
import com.quarivio.presentation.common.AppLinks
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.clickableWithoutRipple
import com.quarivio.presentation.theme.coachEliteColor
import com.quarivio.presentation.theme.dark
import com.quarivio.presentation.theme.dark8

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import androidx.annotation.StringRes
import androidx.annotation.DrawableRes

/**
 * Pairs a drawable id with a string id; both are resolved only when BenefitRow composes.
 */
private class Benefit(@DrawableRes val iconId: Int, @StringRes val textId: Int)

/**
 * Fixed content and order of the benefit rows, drawn top to bottom exactly as listed.
 */
private val pepCoachBenefits: PersistentList<Benefit> =
  persistentListOf(
    Benefit(iconId = R.drawable.ic_benefit_new_coaches, textId = R.string.benefit_new_coaches),
    Benefit(iconId = R.drawable.ic_benefit_audios, textId = R.string.benefit_peptalks),
    Benefit(iconId = R.drawable.ic_benefit_no_ads, textId = R.string.benefit_ad_free_listening),
    Benefit(iconId = R.drawable.ic_benefit_videos, textId = R.string.benefit_original_videos),
  )

@Composable
fun PepCoachPaywall(state: SubscribeState, actions: SubscribeActions) {
  /**
   * check throws IllegalStateException for any other paywall source, so callers must route only
   * PepCoach state to this screen.
   */
  check(state.source == PaywallSource.PepCoach)

  Surface(color = dark) {
    Box(modifier = Modifier.fillMaxSize()) {
      // Drawn first in the Box, so the list and the close icon draw over it.
      PepCoachBackground(state.backgroundUrls)

      // Aligned to BottomCenter, so content shorter than the screen rests at the bottom, over the
      // blackened part of the background.
      LazyColumn(
        modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {

        item { Column { PepCoachBenefitsHeader() } }

        pepCoachBenefits()

        // With an empty plan list nothing is emitted between the benefits and the links.
        items(state.plans.size) { index ->
          PlanCell(state.plans[index], actions::activatePlan)
        }

        item { AppLinks(actions::openLink) }
      }

      // Added last in the Box, so it draws above the list; the fixed padding and the system bar
      // insets add up.
      Icon(
        imageVector = Icons.Default.Close,
        contentDescription = null,
        modifier =
          Modifier.align(Alignment.TopEnd)
            .padding(top = 16.dp, end = 24.dp)
            .systemBarsPadding()
            .clickableWithoutRipple(actions::popBackStack),
      )
    }
  }
}

@Composable
fun PepCoachBackground(urls: ImmutableList<String>?) {
  // Only an aspect ratio sizes it: 6/9 makes its height 1.5 times its width, and Crop fills that
  // box.
  AnimatedBackground(
    urls,
    modifier = Modifier.aspectRatio(ASPECT_6X9),
    contentScale = ContentScale.Crop,
  )
  // On a 400dp-wide screen the image is 600dp tall, the gradient box 500dp, and solid black from
  // 500dp down covers the image's last 100dp.
  Column(
    modifier = Modifier.fillMaxSize(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // Fades from transparent at its top to black at its bottom, so it ends exactly where the solid
    // black box begins.
    Box(
      modifier =
        Modifier.fillMaxWidth()
          .aspectRatio(ASPECT_6X7_5)
          .background(
            brush = Brush.verticalGradient(colors = listOf(Color.Transparent, Color.Black))
          )
    )
    // weight(1f) gives this box all the column height left after the gradient box.
    Box(modifier = Modifier.weight(1f).fillMaxWidth().background(color = Color.Black))
  }
}

/**
 * The ColumnScope receiver is needed for align on the last Text; the caller wraps this in a
 * Column.
 */
@Composable
fun ColumnScope.PepCoachBenefitsHeader() {
  Row(
    modifier = Modifier.padding(bottom = 12.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Image(
      painter = painterResource(id = R.drawable.elite_badge),
      contentDescription = null,
      modifier = Modifier.padding(end = 12.dp).size(26.dp),
    )
    Text(
      text = stringResource(R.string.unlock_elite),
      color = coachEliteColor,
      fontSize = 18.sp,
      fontWeight = FontWeight.Medium,
    )
  }
  Text(
    text = stringResource(R.string.unlimited),
    color = Color.White,
    fontSize = 32.sp,
    fontWeight = FontWeight.Bold,
  )
  Text(
    text = stringResource(R.string.pep_coach_messages),
    color = Color.White,
    fontSize = 32.sp,
    fontWeight = FontWeight.Bold,
  )
  Text(
    text = stringResource(R.string.and_more),
    modifier =
      Modifier.align(Alignment.CenterHorizontally).padding(top = 20.dp, bottom = 10.dp),
    color = dark8,
    fontSize = 17.sp,
    fontWeight = FontWeight.SemiBold,
  )
}

/**
 * Emits a single lazy item holding every benefit row, not one item per benefit.
 */
private fun LazyListScope.pepCoachBenefits() {
  item { Column { pepCoachBenefits.forEach { benefit -> BenefitRow(benefit) } } }
}

@Composable
private fun BenefitRow(benefit: Benefit) {
  Row(
    modifier = Modifier,
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Image(
      painter = painterResource(id = benefit.iconId),
      contentDescription = null,
      modifier = Modifier.padding(end = 12.dp).size(30.dp),
    )
    // Text wraps its content, so center alignment shows only when the label breaks over several
    // lines.
    Text(
      text = stringResource(benefit.textId),
      color = Color.White,
      fontSize = 16.sp,
      fontWeight = FontWeight.SemiBold,
      textAlign = TextAlign.Center,
    )
  }
}

@Preview
@Composable
private fun PepCoachPaywallPreview() {
  // Renders only the background, with an empty url list.
  QuariVioTheme { Surface(color = dark) { PepCoachBackground(persistentListOf()) } }
}

/**
 * Width over height, 0.8; a box with this ratio is 1.25 times as tall as it is wide.
 */
const val ASPECT_6X7_5 = 6f / 7.5f

/**
 * Width over height, about 0.667.
 */
const val ASPECT_6X9 = 6f / 9f
