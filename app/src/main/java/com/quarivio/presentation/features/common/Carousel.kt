/*
 * Shows a list of items as a horizontal pager whose pages shrink and fade as they move off centre,
 * and keeps the pager in step with an outside selected index. Changes to selectedIndex drive the
 * pager through one effect, and a second effect reports each settled page back through
 * onItemChanged, so both directions share the same pager state. An empty list or a negative index
 * draws an empty box instead.
 */
package com.quarivio.presentation.features.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp

import io.github.aakira.napier.Napier

import kotlinx.collections.immutable.ImmutableList

import kotlin.math.absoluteValue

private const val TAG = "Carousel"

@Composable
fun <T> Carousel(
    items: ImmutableList<T>,
    key: ((T) -> Any)? = null,
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    onItemChanged: (Int) -> Unit,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    itemCard: @Composable BoxScope.(item: T, pagerState: Int) -> Unit,
) {
    // Returning here keeps initialPage from being negative and skips the pager state and both
    // effects below.
    if (items.isEmpty() || selectedIndex < 0) {
        Napier.w("Incorrect carousel data: $selectedIndex | $items", tag = TAG)
        Box(Modifier.fillMaxSize())
        return
    }

    val carouselState = rememberPagerState(
        initialPage = selectedIndex,
        pageCount = { items.size }
    )

    // Only a one-page step in either direction is animated, and longer jumps snap; for example,
    // page 2 to 3 animates, while 2 to 5 jumps.
    LaunchedEffect(key1 = selectedIndex) {
        if (carouselState.currentPage + 1 == selectedIndex
            || carouselState.currentPage == selectedIndex + 1
        ) {
            carouselState.animateScrollToPage(page = selectedIndex)
        } else {
            carouselState.scrollToPage(page = selectedIndex)
        }
    }

    // When these counts differ, no pager is drawn and only a warning is logged.
    if (items.size == carouselState.pageCount) {
        HorizontalPager(
            state = carouselState,
            modifier = modifier
                .fillMaxWidth(),
            contentPadding = contentPadding,
            key = key?.let { itemKey -> { index: Int -> itemKey(items[index]) } },
        ) { page ->
            Box(modifier = Modifier.graphicsLayer {
                // Distance in pages from the scroll position; with current page 1 and offset 0.3,
                // page 1 gets 0.3, giving scale 0.955 and alpha 0.85, while page 2 gets 0.7.
                val pageOffset =
                    ((carouselState.currentPage - page) + carouselState.currentPageOffsetFraction).absoluteValue

                // We animate the scaleX + scaleY, between 85% and 100%
                lerp(
                    start = 0.85f,
                    stop = 1f,
                    fraction = 1f - pageOffset.coerceIn(0f, 1f)
                ).also { scale ->
                    scaleX = scale
                    scaleY = scale
                }

                // We animate the alpha, between 50% and 100%
                alpha = lerp(
                    start = 0.5f,
                    stop = 1f,
                    fraction = 1f - pageOffset.coerceIn(0f, 1f)
                )
            }) {
                // The second argument passed is the page index.
                itemCard(items[page], page)
            }
        }
    } else {
        Napier.w("Incorrect pagesCount: ${items.size} vs ${carouselState.pageCount}", tag = TAG)
    }

    // Keyed on the state object, so one collector lives as long as the pager. Because settledPage
    // changes only after scrolling stops, it reports final pages, including the initial one.
    LaunchedEffect(key1 = carouselState) {
        snapshotFlow { carouselState.settledPage }
            .collect {
                onItemChanged(it)
            }
    }
}
