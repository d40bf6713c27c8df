/*
 * Renders a full-screen quote viewer in Compose. The view model drives it, and the UI reports user
 * actions back through callbacks. QuotesScreen reloads the view model for a quote id and share
 * flag, then Quotes hosts a nested ComposeView that draws the collected state through
 * QuotesThemedContent. QuotesContent stacks a vertical pager of quotes over the current theme's
 * background image. On top it shows either the font and theme carousels (edit mode) or the
 * per-quote close, hint, like and share controls. Pager positions flow back through
 * QuotesActions.onQuoteChanged and onThemeSelected, and watermark mode swaps the controls for a
 * branded badge.
 */
@file:OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)

package com.quarivio.presentation.features.quotes

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.quarivio.R
import com.quarivio.domain.model.Quote
import com.quarivio.presentation.common.MenuItem
import com.quarivio.presentation.common.PopupMenu
import com.quarivio.presentation.common.textDp
import com.quarivio.presentation.features.common.Carousel
import com.quarivio.presentation.features.common.dialogs.DeniedPermissionWarningDialog
import com.quarivio.presentation.theme.FontCardBackgroundColor
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.QuotesTransparentBackground
import com.quarivio.presentation.theme.WatermarkBackgroundColor
import com.quarivio.presentation.theme.WatermarkBorderColor
import com.quarivio.presentation.theme.clickableWithoutRipple
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import java.util.Locale

/**
 * Entry point for the quotes destination; the refresh effect and the dispose hook are both
 * attached before the content is drawn.
 */
@Composable
fun QuotesScreen(viewModel: QuotesViewModel, quoteId: Quote.Id, forShare: Boolean) {
    // Keyed on both arguments, so a new quote id or a change of the share flag cancels the
    // previous coroutine and calls refresh again; it also runs once on first composition.
    LaunchedEffect(quoteId, forShare) { viewModel.refresh(quoteId, forShare) }
    // Keyed on Unit, so this runs once when the screen enters composition; HideQuotesOnDispose
    // must return the DisposableEffectResult that DisposableEffect requires.
    DisposableEffect(Unit) { HideQuotesOnDispose(viewModel) }
    Quotes(viewModel)
}

/**
 * Bridges the view model into a separate composition hosted in an Android view, and shows the
 * permission dialog on top when requested.
 */
@Composable
fun Quotes(viewModel: QuotesViewModel) {

    // Kept as a State object rather than a delegated value because the AndroidView factory runs
    // only once; passing the State lets the inner composition keep reading fresh values instead of
    // a snapshot captured at creation.
    val uiState = viewModel.uiState.collectAsState()
    val dialog by viewModel.dialog.collectAsState()

    // onShow is called once per entry into composition; the empty onDispose only satisfies the
    // DisposableEffect contract.
    DisposableEffect(Unit) {
        viewModel.onShow()
        onDispose {  }
    }

    // The inner ComposeView owns its own composition, which QuotesThemedContent fills with the
    // shared uiState and a reference to the view itself.
    AndroidView(
        factory = { context ->
            val view = ComposeView(context)
            view.apply {
                // Keeps the inner composition alive across detach and reattach, disposing it only
                // when the lifecycle of the view tree is destroyed.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    QuotesThemedContent(viewModel, uiState, this)
                }
            }
        },
        modifier = Modifier
            .fillMaxSize()
    )

    // Only the PermissionDenied value produces a dialog here; any other dialog value draws nothing
    // in this function.
    if (dialog == QuotesDialog.PermissionDenied) {
        // The dialog hands its argument straight to openSettings.
        DeniedPermissionWarningDialog(R.string.denied_storage_access_warning) {
            viewModel.openSettings(it)
        }
    }
}

/**
 * Loads a remote image that fills its parent, scaled so its width matches the container.
 */
@Composable
internal fun BackgroundImage(imageUrl: String) {
    // allowHardware(false) makes Coil decode into software bitmaps, which unlike hardware bitmaps
    // can be drawn into a software Canvas; placeholder(null) leaves the area empty until the image
    // arrives.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(imageUrl)
            .allowHardware(false)
            .placeholder(null)
            .build(),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.FillWidth,
    )
}

/**
 * Builds the interactive quotes layer: pager, background, and whichever control set the state
 * selects, with screenshot requests forwarded through onTakeScreenshot.
 */
@Composable
internal fun QuotesContent(
    state: QuotesState,
    showWatermark: Boolean,
    actions: QuotesActions,
    onTakeScreenshot: (ShareTo) -> Unit
) {
    // Both lookups index the lists directly, so fontIndex and themeIndex must be in range or
    // composition throws IndexOutOfBoundsException.
    val currentQuoteFont = state.quoteFonts[state.fontIndex]
    val currentQuoteTheme = state.quoteThemes[state.themeIndex]

    // A tap anywhere on the surface toggles the controls, with no ripple drawn.
    val clickableTransparentModifier = Modifier
        .fillMaxSize()
        .clickableWithoutRipple {
            actions.toggleShowControls()
        }

    // The pull-to-refresh state is always refreshing = false, so the indicator only follows the
    // drag; releasing past the threshold calls toggleShowControls instead of reloading anything.
    Surface(
        modifier = clickableTransparentModifier,
        content = {

            val pullRefreshState = rememberPullRefreshState(refreshing = false, onRefresh = actions::toggleShowControls)
            val pullRefreshModifier = Modifier.pullRefresh(pullRefreshState)

            Box(modifier = pullRefreshModifier) {

                Box(modifier = Modifier.fillMaxSize()) {

                    // Static background image for the current theme
                    BackgroundImage(currentQuoteTheme.backgroundImageUrl)

                    // pageCount is a lambda, so the pager picks up a new size whenever
                    // state.quotes is replaced; the starting page is corrected by the activeIndex
                    // effect below.
                    val pagerState = rememberPagerState(initialPage = 0, pageCount = { state.quotes.size })
                    val activeIndex = state.activeIndex

                    // Runs on first composition and on every change of activeIndex, jumping
                    // without animation; a null index falls back to page 0.
                    LaunchedEffect(activeIndex) {
                        pagerState.scrollToPage(activeIndex ?: 0)
                    }

                    val pageSwiped = remember { mutableStateOf(false) }
                    LaunchedEffect(pagerState) {
                        if (pageSwiped.value)
                            pageSwiped.value = false
                    }

                    val isScrollInProgress = remember { mutableStateOf(false) }
                    // The flag is handed to collectScrollInProgress, and the pager below reads it
                    // to hide the theme pager while a vertical swipe is in progress.
                    LaunchedEffect(pagerState) { collectScrollInProgress(pagerState, isScrollInProgress) }

                    // An index past the end of state.quotes renders nothing; the themes show in
                    // elite mode while the pager is not scrolling.
                    VerticalPager(modifier = Modifier.fillMaxSize(), state = pagerState) { page ->
                        state.quotes.getOrNull(page)?.let { quote ->
                            QuoteItem(
                                quote = quote,
                                font = currentQuoteFont,
                                showBackground = state.eliteMode && !isScrollInProgress.value,
                                themes = state.quoteThemes,
                                themeIndex = state.themeIndex,
                                showWatermark = showWatermark,
                                onThemeSelected = {
                                    actions.onThemeSelected(it)
                                }
                            )
                        }
                    }

                    // Stays null until the page collector below first emits, so the quote controls
                    // cannot appear before a page is known.
                    val selectedQuote = remember { mutableStateOf<Int?>(null) }

                    // Edit mode takes precedence: while it is on, the quote controls are not drawn
                    // even when hideControls is false.
                    if (state.editMode) {
                        EditThemeControls(
                            fonts = state.quoteFonts,
                            fontIndex = state.fontIndex,
                            themes = state.quoteThemes,
                            themeIndex = state.themeIndex,
                            onApplyTheme = {
                                actions.onApplyTheme(it)
                            },
                            onFontSelected = {
                                actions.onFontSelected(it)
                            },
                            onThemeSelected = {
                                actions.onThemeSelected(it)
                            }
                        )
                    } else if (!state.hideControls && selectedQuote.value != null){
                        // getOrNull guards against the list shrinking below the current page; in
                        // that case nothing is drawn. The like callback captures this index, so it
                        // toggles the quote that was on screen when the controls were composed.
                        selectedQuote.value?.let { index ->
                            state.quotes.getOrNull(index)?.let { quote ->
                                QuoteControls(
                                    quote = quote,
                                    hint = state.hint,
                                    showShareMenu = state.showShareMenu,
                                    showWatermark = showWatermark,
                                    onClose = { actions.popBackStack() },
                                    onEditTheme = { actions.onEditTheme() },
                                    onToggleLike = { actions.onToggleLike(index) },
                                    onTakeScreenshot = onTakeScreenshot,
                                    onCopyText = { actions.onCopyText() }
                                )
                            }
                        }
                    }

                    // Tracks the page on screen as the selected quote
                    LaunchedEffect(pagerState) {
                        // snapshotFlow emits the current page as soon as collection starts, then
                        // again only when the value changes, so each distinct page reaches
                        // onQuoteChanged once per change.
                        snapshotFlow { pagerState.currentPage }.collect { currentIndex ->
                            selectedQuote.value = currentIndex
                            actions.onQuoteChanged(currentIndex)
                        }
                    }
                }

                // Sits in the outer box so it draws above the quote pager and controls, centred at
                // the top.
                PullRefreshIndicator(
                    refreshing = false,
                    state = pullRefreshState,
                    modifier = Modifier.align(Alignment.TopCenter)
                )
            }
        }
    )
}

/**
 * Bottom-anchored editing panel: a row with Cancel at the start and Done at the end, then the font
 * carousel, then the theme carousel, spaced 16dp apart.
 */
@Composable
private fun BoxScope.EditThemeControls(
    fonts: ImmutableList<QuoteFont>,
    fontIndex: Int,
    themes: ImmutableList<QuoteTheme>,
    themeIndex: Int,
    onApplyTheme: (Boolean) -> Unit,
    onFontSelected: (Int) -> Unit,
    onThemeSelected: (Int) -> Unit
) {
    // Cancel calls onApplyTheme(false) and Done calls onApplyTheme(true); the weighted spacer
    // between them pushes Done to the right edge.
    Column(
        modifier = Modifier
            .align(Alignment.BottomStart)
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Row {
            QuoteButton(
                modifier = Modifier
                    .height(50.dp)
                    .padding(start = 32.dp),
                onClick = { onApplyTheme(false) },
                content = { Text(stringResource(R.string.cancel), Modifier.padding(horizontal = 16.dp), fontSize = 12.sp, fontWeight = FontWeight.Medium) }
            )
            Spacer(Modifier.weight(1f, fill = true))
            QuoteButton(
                modifier = Modifier
                    .padding(end = 32.dp)
                    .size(50.dp),
                drawBorder = true,
                onClick = { onApplyTheme(true) },
                content = { Text(stringResource(R.string.done), fontSize = 12.sp, fontWeight = FontWeight.Medium) }
            )
        }

        FontChooser(fonts = fonts, fontIndex = fontIndex, onFontSelected = onFontSelected)
        ThemeChooser(themes = themes, index = themeIndex, onThemeSelected = onThemeSelected)
    }
}

/**
 * Shows a theme's background as a 64x84dp rounded thumbnail; clipping before the border keeps both
 * on the same 8dp corners.
 */
@Composable
internal fun ThemeCard(theme: QuoteTheme, onClick: () -> Unit) {
    AsyncImage(
        model = theme.backgroundImageUrl,
        contentDescription = null,
        modifier = Modifier
            .size(64.dp, 84.dp)
            .clip(RoundedCornerShape(8.dp))
            .border(
                width = 1.dp,
                color = Color.White,
                shape = RoundedCornerShape(8.dp)
            )
            .clickableWithoutRipple { onClick() },
        contentScale = ContentScale.FillWidth,
    )
}

/**
 * Centres the selected theme: the side padding is half of the width not used by an 80dp slot, so
 * on a 400dp-wide screen each side gets (400 - 80) / 2 = 160dp. Both settling the carousel on an
 * item and tapping a card report through onThemeSelected.
 */
@Composable
private fun ThemeChooser(
    themes: ImmutableList<QuoteTheme>,
    index: Int,
    onThemeSelected: (Int) -> Unit
) {
    BoxWithConstraints {
        val paddingHorizontal = (this@BoxWithConstraints.maxWidth - 80.dp) / 2
        Carousel(
            items = themes,
            { it.backgroundImageUrl },
            selectedIndex = index,
            modifier = Modifier,
            onItemChanged = onThemeSelected,
            contentPadding = PaddingValues(start = paddingHorizontal, end = paddingHorizontal),
        ) { item, itemIndex ->
            ThemeCard(
                theme = item,
                onClick = { onThemeSelected(itemIndex) }
            )
        }
    }
}

/**
 * Pill-shaped sample showing "Aa" in the font. The background is painted before the clip and the
 * border is drawn after the click handler, so the border stays visible on the rounded 25dp
 * outline.
 */
@Composable
internal fun FontCard(font: QuoteFont, onClick: () -> Unit){
    Box(
        modifier = Modifier
            .background(FontCardBackgroundColor, RoundedCornerShape(25.dp))
            .clip(RoundedCornerShape(25.dp))
            .clickableWithoutRipple { onClick() }
            .border(
                width = 1.dp,
                color = Color.White,
                shape = RoundedCornerShape(25.dp)
            ),
        contentAlignment = Alignment.TopStart,
        content = {
            Text(
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                    .align(Alignment.Center),
                text = "Aa",
                fontSize = 20.sp,
                fontFamily = font.fontFamily
            )
        }
    )
}

/**
 * A 50dp-tall font carousel that centres the selected card using the same padding rule as the
 * theme chooser but with a 76dp slot: on a 360dp width each side gets (360 - 76) / 2 = 142dp.
 */
@Composable
private fun FontChooser(
    fonts : ImmutableList<QuoteFont>,
    fontIndex: Int,
    onFontSelected: (Int) -> Unit
) {
    BoxWithConstraints(modifier = Modifier.height(50.dp)) {

        val paddingHorizontal = (this@BoxWithConstraints.maxWidth - 76.dp) / 2

        // Items are keyed through FontNameSelector::invoke; settling the carousel and tapping a
        // card both call onFontSelected.
        Carousel(
            items = fonts,
            FontNameSelector::invoke,
            selectedIndex = fontIndex,
            modifier = Modifier.align(Alignment.Center),
            onItemChanged = onFontSelected,
            contentPadding = PaddingValues(start = paddingHorizontal, end = paddingHorizontal),
        ) { item, itemIndex ->
            FontCard (
                font = item,
                onClick = { onFontSelected(itemIndex) }
            )
        }
    }
}

@Composable
@PreviewLightDark
private fun FontChooserPreview() {
    QuariVioTheme {
    }
}

/**
 * Pill at the bottom centre, lifted 140dp, showing the hint text between its left and right icons;
 * all three come from resource ids carried by hint.
 */
@Composable
private fun BoxScope.Hint(hint: Hint) {
    Row(
        modifier = Modifier
            .padding(bottom = 140.dp)
            .height(50.dp)
            .align(Alignment.BottomCenter)
            .background(QuotesTransparentBackground, RoundedCornerShape(25.dp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            modifier = Modifier.padding(start = 8.dp, end = 8.dp),
            painter = painterResource(id = hint.leftIcon),
            contentDescription = null
        )
        Text(
            text = stringResource(id = hint.textId),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
        Image(
            modifier = Modifier.padding(start = 8.dp, end = 8.dp),
            painter = painterResource(id = hint.rightIcon),
            contentDescription = null
        )
    }
}

/**
 * Per-quote overlay: close button, optional hint, action panel and share popup. None of it is
 * drawn while showWatermark is true.
 */
@Composable
private fun BoxScope.QuoteControls(
    quote: Quote,
    hint: Hint?,
    showShareMenu: Boolean,
    showWatermark: Boolean,
    onClose: () -> Unit,
    onEditTheme: () -> Unit,
    onToggleLike: () -> Unit,
    onTakeScreenshot: (ShareTo) -> Unit,
    onCopyText: () -> Unit
) {

    // showShareMenu seeds this flag again whenever it changes, e.g. when a share from Home lands
    // on quotes already shown.
    val bubbleMenu = remember(showShareMenu) { mutableStateOf(showShareMenu) }

    // With the watermark on, this function emits nothing.
    if (!showWatermark) {
        IconButton(
            modifier = Modifier
                .padding(start = 16.dp, top = 40.dp)
                .systemBarsPadding()
                .align(Alignment.TopStart),
            onClick = onClose
        ) {
            Icon(Icons.Outlined.Close, contentDescription = null)
        }

        if (hint != null) {
            Hint(hint = hint)
        }

        // The share button toggles the popup, so a second tap closes it.
        ActionPanel(
            liked = quote.isLiked,
            onEditTheme = onEditTheme,
            onClickShare = { bubbleMenu.value = !bubbleMenu.value },
            onToggleLike = onToggleLike
        )

        // Every menu action runs its callback and then closes the popup; a dismiss outside the
        // menu only closes it.
        ShareMenu(
            expanded = bubbleMenu.value,
            bottomOffset = 76.dp,
            onSaveImage = { onTakeScreenshot(ShareTo.Gallery); bubbleMenu.value = false },
            onCopyText = { onCopyText(); bubbleMenu.value = false },
            onShare = { onTakeScreenshot(ShareTo.More); bubbleMenu.value = false },
            onDismiss = { bubbleMenu.value = false }
        )
    }
}

/**
 * Small branded badge with the logo and a fixed label; the caller's modifier decides where it
 * sits, and this function adds bottom padding, height, background and border.
 */
@Composable
private fun Watermark(modifier: Modifier) {
    Row(
        modifier = modifier
            .padding(bottom = 12.dp)
            .height(28.dp)
            .background(WatermarkBackgroundColor, RoundedCornerShape(8.dp))
            .border(1.dp, WatermarkBorderColor, RoundedCornerShape(8.dp)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Image(
            modifier = Modifier
                .padding(start = 8.dp, end = 4.dp)
                .size(16.dp),
            painter = painterResource(R.drawable.logo),
            contentDescription = null
        )
        Text(
            modifier = Modifier.padding(end = 8.dp),
            text = "BRAND.EXAMPLE",
            fontSize = 9.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 1.4.sp
        )
    }
}

/**
 * Lays out one quote page. An optional horizontal pager of theme backgrounds sits behind it, and
 * the quote text, author and optional watermark are stacked in a column.
 */
@Composable
internal fun QuoteItem(
    quote: Quote,
    font: QuoteFont,
    showBackground: Boolean,
    themes: ImmutableList<QuoteTheme>,
    themeIndex: Int,
    showWatermark: Boolean,
    onThemeSelected: (Int) -> Unit
) {

    // Direct indexing, so themeIndex outside themes throws during composition.
    val theme = themes[themeIndex]

    BoxWithConstraints {

        // The swipeable theme backgrounds exist only while showBackground is true; otherwise the
        // static background drawn by QuotesContent shows through.
        if (showBackground) {
            // Starts on the current theme; pageCount reads themes.size lazily.
            val themesPager = rememberPagerState(initialPage = themeIndex, pageCount = { themes.size })
            HorizontalPager(
                modifier = Modifier,
                state = themesPager
            ) { page ->
                val item = themes[page]
                BackgroundImage(item.backgroundImageUrl)
            }

            // Re-runs whenever the selected theme index changes, passing it to scrollToTheme with
            // the pager and the list.
            LaunchedEffect(themeIndex) {
                scrollToTheme(themes, themesPager, themeIndex)
            }

            // Keyed on the pager state, this reports every page the themes pager settles on.
            LaunchedEffect(themesPager) {
                observeThemePage(themesPager, onThemeSelected)
            }
        }


        // Caps the quote text height at the available height minus 240dp; for example, with 800dp
        // available the text may use at most 560dp.
        val maxHeightOffset = this@BoxWithConstraints.maxHeight - 240.dp

        // The weighted block above the text and the trailing spacer share the leftover height
        // equally, so the quote and author sit centred in the area above the 90dp bottom padding.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 90.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With the watermark on, a weighted box takes the place of the top spacer and pins the
            // badge to its bottom edge, aligned to match the theme's text alignment.
            if (showWatermark) {
                Box(modifier = Modifier
                    .weight(1f, fill = true)
                    .padding(start = 32.dp, end = 32.dp)
                    .fillMaxWidth()
                ) { Watermark(Modifier.align(theme.align.toAlignment())) }
            } else {
                Spacer(modifier = Modifier.weight(1f, fill = true))
            }

            ThemedQuote(
                quote.text,
                theme,
                font = font,
                true,
                Modifier.heightIn(max = maxHeightOffset)
            )

            // The opening quote mark and the author line use the theme's alignment and are white
            // on dark themes, black otherwise.
            if (!quote.hideAuthor) {
                Text(
                    modifier = Modifier
                        .padding(start = 32.dp, top = 16.dp, end = 32.dp)
                        .fillMaxWidth(),
                    text = "\"",
                    color = if (theme.isDark) Color.White else Color.Black,
                    fontSize = 16.sp,
                    fontFamily = font.fontFamily,
                    textAlign = theme.align
                )
                Text(
                    modifier = Modifier
                        .padding(start = 32.dp, top = 16.dp, end = 32.dp)
                        .fillMaxWidth(),
                    text = quote.authorName.uppercase(Locale.ROOT),
                    color = if (theme.isDark) Color.White else Color.Black,
                    fontSize = 16.sp,
                    fontFamily = font.fontFamily,
                    textAlign = theme.align
                )
            }

            Spacer(modifier = Modifier.weight(1f, fill = true))
        }
    }
}

/**
 * Maps the theme's text alignment to a bottom alignment for the watermark; any value other than
 * Left, Center or Right, such as Start, End or Justify, throws IllegalStateException.
 */
private fun TextAlign.toAlignment(): Alignment = when(this) {
    TextAlign.Left -> Alignment.BottomStart
    TextAlign.Center -> Alignment.BottomCenter
    TextAlign.Right -> Alignment.BottomEnd
    else -> error("Unsupported alignment")
}

@Composable
@PreviewLightDark
private fun QuoteItemPreview() {
    QuariVioTheme {
    }
}

/**
 * Wraps three items in order (share, save image, copy text) into a bottom-end popup. It is inset
 * 16dp from the right and bottomOffset from the bottom, and its width is textDp(160).
 */
@Composable
internal fun ShareMenu(
    expanded: Boolean,
    bottomOffset: Dp,
    onSaveImage: () -> Unit,
    onCopyText: () -> Unit,
    onShare: () -> Unit,
    onDismiss: () -> Unit
) {
    val items = persistentListOf(
        MenuItem(R.string.share, Icons.Outlined.Share) { onShare() },
        MenuItem(R.string.save_image, R.drawable.ic_share_library) { onSaveImage() },
        MenuItem(R.string.copy_text, R.drawable.ic_share_text) { onCopyText() }
    )

    PopupMenu(
        menuItems = items,
        expanded = expanded,
        alignment = Alignment.BottomEnd,
        backgroundColor = QuotesTransparentBackground,
        modifier = Modifier
            .padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = bottomOffset)
            .width(textDp(160)),
        onDismiss = onDismiss
    )
}

@Composable
@PreviewLightDark
private fun ShareMenuPreview() {
    QuariVioTheme {
    }
}

/**
 * Shared rounded button with a translucent background; the caller's modifier is applied first, so
 * size and padding passed in sit outside the background. For example, Cancel's start = 32dp leaves
 * a 32dp gap before the pill begins.
 */
@Composable
fun QuoteButton(
    modifier: Modifier,
    cornerSize: Dp = 25.dp,
    drawBorder: Boolean = false,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // The background is painted before the clip, and the clip comes before clickable so the press
    // ripple is confined to the rounded shape.
    val clickableModifier = modifier
        .background(color = QuotesTransparentBackground, RoundedCornerShape(cornerSize))
        .clip(RoundedCornerShape(cornerSize))
        .clickable(
            onClick = onClick
        )

    // The optional white border is appended after the click handler, and the inner box centres the
    // content within the button.
    Box(modifier = (if (drawBorder) clickableModifier.border(
        width = 1.dp,
        color = Color.White,
        shape = RoundedCornerShape(cornerSize)
    ) else clickableModifier), contentAlignment = Alignment.TopStart) {
        Box(modifier = Modifier
            .align(Alignment.Center)) {
            content()
        }
    }
}

/**
 * Bottom row with the edit-theme image on the left and the like and share buttons pushed to the
 * right by a weighted spacer, with 8dp between items.
 */
@Composable
private fun BoxScope.ActionPanel(
    liked: Boolean,
    onEditTheme: () -> Unit,
    onClickShare: () -> Unit,
    onToggleLike: () -> Unit
) {
    Row(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp, top = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Clipped to a 25dp radius before clickable, so on the 50dp image the ripple stays within
        // a circle.
        Image(
            modifier = Modifier
                .size(50.dp)
                .clip(RoundedCornerShape(25.dp))
                .clickable { onEditTheme() },
            painter = painterResource(R.drawable.button_edit_theme),
            contentDescription = null,
        )
        Spacer(Modifier.weight(1f, true))
        // The icon swaps between the liked and unliked drawables based on liked; the toggle itself
        // is left to the caller.
        QuoteButton(
            modifier = Modifier.size(50.dp),
            onClick = { onToggleLike() },
            content = {
                Image(
                    painter = painterResource(id = if (liked) R.drawable.ic_action_liked else R.drawable.ic_action_like),
                    contentDescription = null
                )
            }
        )
        QuoteButton(
            modifier = Modifier.size(50.dp),
            onClick = { onClickShare() },
            content = { Text(stringResource(R.string.share), fontSize = 12.sp, fontWeight = FontWeight.Medium) }
        )
    }
}

@Composable
@PreviewLightDark
private fun ActionPanelPreview() {
    QuariVioTheme {
    }
}

@Composable
@PreviewLightDark
private fun QuotesPreview() {
    QuariVioTheme {
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Gray)
        ) {
        }
    }
}
