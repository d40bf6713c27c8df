/*
 * Renders a three-step onboarding wizard in Compose: the view model's UI state is collected and
 * drawn as a progress bar row above a horizontal pager whose current page follows
 * state.currentStep. Keying effects on currentStep and on the pager state links the two
 * directions: step changes trigger scrollToCurrentStep, and a long-running collector passes pager
 * changes to the actions. The topics and speakers pages share one generic grid page with a
 * selection counter, selectable image cells and a bottom button whose enabled flag and label come
 * from the caller.
 */
package com.quarivio.presentation.features.onboarding

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.quarivio.R
import com.quarivio.presentation.common.QuarivioButton
import com.quarivio.presentation.model.AudioTopicInfo
import com.quarivio.presentation.theme.QuarivioTheme
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.clickableWithoutRipple
import com.quarivio.presentation.theme.dark
import com.quarivio.presentation.theme.selectionBorder
import kotlinx.collections.immutable.ImmutableList

@Composable
fun WizardScreen(viewModel: OnboardingViewModel) = Wizard(viewModel)

@Composable
fun Wizard(viewModel: OnboardingViewModel) {
    // collectAsState recomposes Wizard with each new uiState value; the same view model is then
    // passed as the OnboardingActions argument.
    val state by viewModel.uiState.collectAsState()
    WizardContent(state, viewModel)
}

@Composable
internal fun WizardContent(state: OnboardingState, actions: OnboardingActions) = Surface(color = dark) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The step index drives the bars directly, so with index 1 the first two of the three bars
        // are lit.
        PagerIndicators(
            state.currentStep.index,
            Modifier.padding(start = 20.dp, top = 12.dp, end = 20.dp)
        )
        val currentStepIndex = state.currentStep.index
        val currentStep = state.currentStep
        // initialPage is read only when the pager state is first remembered, so later step changes
        // do not move the pager by themselves; the effect below does that.
        val pagerState = rememberPagerState(
            initialPage = currentStepIndex,
            pageCount = StepsCountFunction(state)
        )

        // Keyed on currentStep, so any running scroll is cancelled and restarted each time the
        // step changes.
        LaunchedEffect(currentStep) {
            scrollToCurrentStep(pagerState, state)
        }

        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize()
        ) {
            // WizardContentPage(state, actions) yields a function that is invoked with the pager
            // scope and the page index for each page.
            WizardContentPage(state, actions)(this, it)
        }

        // Keyed on pagerState, so this collector starts once and keeps running for as long as that
        // pager state is kept, rather than restarting on every recomposition.
        LaunchedEffect(pagerState) {
            collectPageChanges(actions, pagerState)
        }
    }
}

/**
 * Serves as both the minimum column width of the adaptive grid and the fixed cell size, e.g. 296dp
 * of grid width after the 32dp side padding fits floor(296 / 145) = 2 columns.
 */
private val onboardingCellSize = 145.dp

/**
 * The counter shows how many topics have subscribed set; remember(onClick, i) keeps each cell's
 * click lambda the same across recompositions until onClick or the index changes.
 */
@Composable
internal fun TopicsPage(
    topics: ImmutableList<AudioTopicInfo>,
    enableButton: Boolean,
    onClick: (Int) -> Unit,
    onNext: () -> Unit
) = ItemsPage(
    title = R.string.interests_question,
    items = topics,
    selectedCount = topics.count { it.subscribed },
    enableButton = enableButton,
    onNext = onNext
) { topic, i -> TopicCell(topic, remember(onClick, i) { { onClick(i) } }) }

/**
 * Topic titles sit centred over a flat translucent dark layer covering the whole image.
 */
@Composable
private fun TopicCell(info: AudioTopicInfo, onClick: () -> Unit) =
    ItemCell(
        info.title,
        info.imageUrl,
        info.subscribed,
        Alignment.Center,
        Modifier.background(Color(0xB8161616)),
        onClick
    )

@Composable
internal fun SpeakersPage(
    speakers: ImmutableList<CreatorInfo>,
    enableButton: Boolean,
    onClick: (Int) -> Unit,
    onNext: () -> Unit
) = ItemsPage(
    title = R.string.speakers_question,
    items = speakers,
    selectedCount = speakers.count { it.selected },
    enableButton = enableButton,
    onNext = onNext
) { creator, i -> SpeakerCell(creator, remember(onClick, i) { { onClick(i) } }) }

/**
 * Speaker titles sit at the bottom over a gradient that darkens only toward the lower edge;
 * orEmpty is needed because ItemCell takes a non-null image string.
 */
@Composable
private fun SpeakerCell(info: CreatorInfo, onClick: () -> Unit) =
    ItemCell(
        info.creator.title,
        info.creator.thumbnailUrl.orEmpty(),
        info.selected,
        Alignment.BottomCenter,
        Modifier.background(
            Brush.verticalGradient(
                listOf(
                    Color.Transparent,
                    Color(0xB8161616)
                )
            )
        ),
        onClick
    )

/**
 * The title is a string resource id. The header row sits on top, and the weighted Box takes the
 * rest of the height, where the scrolling grid is overlaid by the shadow and the button.
 */
@Composable
private fun <T> ItemsPage(
    title: Int,
    items: ImmutableList<T>,
    selectedCount: Int,
    enableButton: Boolean,
    onNext: () -> Unit,
    itemCell: @Composable (item: T, index: Int) -> Unit
) = Column(
    modifier = Modifier.fillMaxSize(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
) {
    Row(
        modifier = Modifier.padding(start = 20.dp, top = 24.dp, end = 20.dp, bottom = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(title),
            modifier = Modifier.weight(1f),
            fontSize = 26.sp,
            fontWeight = FontWeight.Bold
        )
        Counter(selectedCount)
    }
    Box(
        modifier = Modifier.weight(1f),
        contentAlignment = Alignment.TopStart
    ) {
        LazyVerticalGrid(
            columns = GridCells.Adaptive(onboardingCellSize),
            modifier = Modifier.padding(start = 32.dp, end = 32.dp)
        ) {
            // The index passed to itemCell is the item's position in items, which the callers hand
            // back through onClick.
            itemsIndexed(items) { i, item -> itemCell(item, i) }
            // Full-width footer row below the items
            item(span = { GridItemSpan(maxLineSpan) }) { Spacer(Modifier.height(32.dp)) }
        }

        // Declared after the grid and before the button, so the 164dp shadow draws above the items
        // but under the button and fades the grid behind it.
        Box(
            Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(164.dp)
                .background(QuarivioTheme.verticalShadowGradientBrush)
        )
        QuarivioButton(
            false,
            onNext,
            Modifier
                .padding(top = 16.dp, bottom = 24.dp)
                .width(315.dp)
                .align(Alignment.BottomCenter),
            enabled = enableButton
        ) {
            // When the button is disabled, its label asks for a selection instead of showing the
            // next-step text.
            Text(
                fontWeight = FontWeight.Medium,
                fontSize = 16.sp,
                text = stringResource(if (enableButton) R.string.next else R.string.select_one_ore_more)
            )
        }
    }
}

/**
 * The 8dp outer padding creates the gap between grid cells; inside, the image, the shadow layer
 * and the title are stacked in that order.
 */
@Composable
private fun ItemCell(
    title: String,
    image: String,
    selected: Boolean,
    alignment: Alignment,
    shadowModifier: Modifier,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier.padding(8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The 4dp border appears only when selected and uses the same 20dp corner shape as the
        // clipped image and shadow so that their outlines match.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .size(onboardingCellSize)
                .let { if (selected) it.border(4.dp, selectionBorder, RoundedCornerShape(20.dp)) else it }
                .clickableWithoutRipple(onClick),
            contentAlignment = Alignment.TopStart
        ) {
            AsyncImage(
                model = image,
                contentDescription = null,
                modifier = Modifier
                    .size(onboardingCellSize)
                    .clip(RoundedCornerShape(20.dp)),
                contentScale = ContentScale.Crop
            )
            Box(
                modifier = Modifier
                    .size(onboardingCellSize)
                    .clip(RoundedCornerShape(20.dp))
                    .then(shadowModifier)
            )
            Text(
                text = title,
                modifier = Modifier
                    .align(alignment)
                    .padding(start = 4.dp, end = 4.dp, bottom = 8.dp),
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
internal fun Counter(count: Int) {
    // A 24dp corner radius on a 48dp box makes the ring a full circle.
    val shape = RoundedCornerShape(24.dp)
    Box(
        modifier = Modifier
            .padding(start = 8.dp)
            .size(48.dp)
            .let {
                // With a count of 0 the box stays empty but still takes 48dp, so the header title
                // keeps the same width whether or not anything is selected.
                if (count > 0) {
                    it.clip(shape).border(BorderStroke(2.dp, QuarivioTheme.horizontalGradientBrush), shape)
                } else {
                    it
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        if (count > 0) Text(
            count.toString(),
            Modifier.align(Alignment.Center),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

@Composable
private fun PagerIndicators(currentStep: Int, modifier: Modifier = Modifier) =
    Row(
        modifier = modifier.fillMaxWidth().systemBarsPadding(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The first bar is lit for every step; the row holds three bars whatever the pager's page
        // count.
        PageIndicator(active = true)
        PageIndicator(active = currentStep > 0)
        PageIndicator(active = currentStep > 1)
    }

@Composable
private fun RowScope.PageIndicator(active: Boolean) =
    Box(
        modifier = Modifier
            .height(5.dp)
            .weight(1F)
            .let { m ->
                if (active) {
                    // With each bar weighted 1, the row width is split equally, and the 2.5dp
                    // radius is half the 5dp height, which rounds the ends fully.
                    m.background(
                        brush = QuarivioTheme.reversedHorizontalGradientBrush,
                        shape = RoundedCornerShape(2.5.dp)
                    )
                } else {
                    m.background(color = Color(0xFF1E1E1E), shape = RoundedCornerShape(2.5.dp))
                }
            }
    )

@Preview
@Composable
private fun WizardPreview() {
    QuariVioTheme {
        // The wizard is drawn from OnboardingState.Initial without a view model, with actions
        // supplied by emptyOnboardingActions.
        WizardContent(OnboardingState.Initial, emptyOnboardingActions())
    }
}

@Preview
@Composable
private fun CounterPreview() {
    QuariVioTheme {
        Column {
            // The two counters show both branches: an empty placeholder for 0 and the gradient
            // ring with the number for 3.
            Counter(0)
            Counter(3)
        }
    }
}

@Preview
@Composable
private fun SpeakersPagePreview() {
    QuariVioTheme {
        // enableButton is false here, so the preview shows the disabled button with the
        // select-one-or-more label.
        SpeakersPage(OnboardingState.Initial.speakers, false, {}, {})
    }
}
