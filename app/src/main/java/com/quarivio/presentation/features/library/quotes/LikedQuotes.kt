/*
 * Shows the user's liked quotes as a scrolling grid of fixed-size cards on a dark surface, with a
 * navigation bar drawn over it. LikedQuotes collects the view model's state and hands its quotes,
 * along with the view model as LikedQuotesActions, to LikedQuotesContent. Tapping a card calls
 * openQuote with that card's quote, and the bar's back action calls popBackStack. The grid's
 * scroll state is shared with NavigationBar. Each card shows the text centred alone when the
 * author is hidden; otherwise it shows the text, a divider and the author name in capitals.
 */
package com.quarivio.presentation.features.library.quotes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarivio.R
import com.quarivio.domain.model.Quote
import com.quarivio.presentation.common.HipBackground
import com.quarivio.presentation.features.common.NavigationBar
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.clickableWithoutRipple
import com.quarivio.presentation.theme.dark
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@Composable
fun LikedQuotes(viewModel: LikedQuotesViewModel) {
    // Recomposes whenever uiState emits a new value; only the quotes list is read from it.
    val uiState by viewModel.uiState.collectAsState()

    // The view model is passed as the actions object, so it must implement LikedQuotesActions for
    // this to compile.
    LikedQuotesContent(
        quotes = uiState.quotes,
        actions = viewModel,
    )
}

@Composable
fun LikedQuotesScreen(viewModel: LikedQuotesViewModel) = LikedQuotes(viewModel)

@Composable
private fun QuoteText(
    text: String,
    modifier: Modifier = Modifier,
) {
    Box(modifier) {
        // Five lines with an ellipsis keep long quotes from overflowing the fixed 168dp card
        // height.
        Text(
            text = text,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 5,
        )
    }
}

@Composable
internal fun LikedQuotesContent(
    quotes: ImmutableList<Quote>,
    actions: LikedQuotesActions,
) {
    Surface(color = dark) {
        Box {
            HipBackground()
            // One state object is shared by the grid and NavigationBar, so the bar sees the same
            // scroll position the user drives; remembering it keeps that position across
            // recompositions.
            val gridState = rememberLazyGridState()

            // Columns need at least 148dp + 16dp = 164dp each. For example, on a 411dp-wide
            // screen, the outer padding (32dp) and content padding (32dp) leave 347dp, which fits
            // two columns of about 173dp each, with each 148dp card centred in its cell.
            LazyVerticalGrid(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = 16.dp,
                        top = 24.dp,
                        end = 16.dp,
                    ),
                columns = GridCells.Adaptive(likedQuoteCellWidth + 16.dp),
                state = gridState,
                contentPadding = PaddingValues(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // An 80dp item spanning the whole row keeps the first row of cards below the
                // navigation bar.
                item(span = { GridItemSpan(maxLineSpan) }, content = LikedQuotesComposables.navigationBarGapItem)
                // The click lambda captures this cell's quote, so openQuote receives the tapped
                // item rather than a shared variable.
                items(quotes) { quote ->
                    LikedQuoteCell(
                        quote = quote,
                        onClick = { actions.openQuote(quote) },
                    )
                }
                // At the end, room for the mini player and the bottom bar below the last row.
                item(span = { GridItemSpan(maxLineSpan) }, content = LikedQuotesComposables.miniPlayerAndBottomBarGapItem)
            }

            // Declared after the grid in the same Box, so it is drawn on top of the grid content
            // and the grid scrolls beneath it.
            NavigationBar(
                title = stringResource(R.string.liked_quotes),
                lazyGridState = gridState,
                onBack = actions::popBackStack,
            )
        }
    }
}

@Composable
internal fun LikedQuoteCell(
    quote: Quote,
    onClick: () -> Unit,
) {
    // The wrapping Box lets the fixed-size card be centred inside a grid cell that is usually
    // wider than 148dp.
    Box {
        Surface(
            modifier = Modifier
                .size(
                    likedQuoteCellWidth,
                    likedQuoteCellHeight,
                )
                .align(Alignment.Center)
                .clickableWithoutRipple(onClick),
            shape = RoundedCornerShape(10.dp),
            color = Color(0xFF2F2F2F),
        ) {
            Box(Modifier.fillMaxSize().padding(16.dp)) {
                // With the author hidden, only the text is shown, centred in the padded card area.
                if (quote.hideAuthor) {
                    QuoteText(
                        text = quote.text,
                        modifier = Modifier
                            .padding(
                                top = 8.dp,
                                bottom = 8.dp,
                            )
                            .align(Alignment.Center),
                    )
                } else {
                    Column(Modifier.fillMaxSize()) {
                        // A weight of 1 gives the text all the height left over after the divider
                        // and author line, which keeps those two at the bottom of the card.
                        QuoteText(
                            text = quote.text,
                            modifier = Modifier
                                .padding(
                                    top = 8.dp,
                                    bottom = 8.dp,
                                )
                                .weight(1f),
                        )
                        Divider(
                            Modifier.padding(
                                top = 8.dp,
                                bottom = 8.dp,
                            )
                        )
                        // Kotlin's uppercase() is locale-independent, so the author name becomes
                        // capitals the same way on every device language.
                        Text(
                            text = quote.authorName.uppercase(),
                            fontWeight = FontWeight.Medium,
                            fontSize = 10.sp,
                        )
                    }
                }
            }
        }
    }
}

/**
 * This width also sets the minimum grid column width, so changing it changes how many columns fit.
 */
private val likedQuoteCellWidth = 148.dp

private val likedQuoteCellHeight = 168.dp

@Composable
@Preview
private fun LikedQuotesPreview() {
    // The actions in the preview do nothing, so clicks and back presses have no effect there.
    QuariVioTheme {
        LikedQuotesContent(
            quotes = persistentListOf(
                Quote(Quote.Id(1), "Our strength is in unity!", ""),
                Quote(Quote.Id(2), "Get up, count! Great deeds await you!", "Count"),
            ),
            actions = object : LikedQuotesActions {
                override fun popBackStack() {}
                override fun openQuote(quote: Quote) {}
            },
        )
    }
}
