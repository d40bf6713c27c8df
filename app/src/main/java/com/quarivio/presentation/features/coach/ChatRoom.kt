/*
 * Draws a coach chat screen with Compose. ChatRoom collects the chat view model's uiState and
 * sheet flows and the audio player's uiState, then passes them to ChatRoomContent. ChatRoomContent
 * stacks a reversed message list and an input bar, with a navigation bar drawn over the top. User
 * actions go back through ChatRoomActions, which the view model itself implements, and each row is
 * drawn by invoking ChatContentItem with its index. The remaining composables (bubbles, date
 * separator, typing dots, lock card, hints) are row building blocks that share the same 12dp gaps,
 * 18dp corners and 28dp avatars.
 */
package com.quarivio.presentation.features.coach

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.quarivio.R
import com.quarivio.domain.model.Creator
import com.quarivio.domain.model.ChatRoom.Id as ChatRoomId
import com.quarivio.domain.model.Message
import com.quarivio.presentation.common.ActionSheet
import com.quarivio.presentation.common.ActionSheetProvider
import com.quarivio.presentation.common.MiniPlayerHeight
import com.quarivio.presentation.common.QuarivioOutlinedButton
import com.quarivio.presentation.common.bottomBarHeight
import com.quarivio.presentation.features.coach.sheets.ProfileSheet
import com.quarivio.presentation.features.mediaplayers.AudioPlayerState
import com.quarivio.presentation.features.mediaplayers.AudioPlayerViewModel
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.clickableWithoutRipple
import com.quarivio.presentation.theme.coachBackgroundColor
import com.quarivio.presentation.theme.coachLockBorderColor
import com.quarivio.presentation.theme.coachMyMessageBackground
import com.quarivio.presentation.theme.coachTypingIndicatorBackground
import com.quarivio.presentation.theme.coachTypingIndicatorColor
import com.quarivio.presentation.theme.dark
import com.quarivio.presentation.theme.dark25
import com.quarivio.presentation.theme.whiteTransparent10
import com.quarivio.presentation.theme.whiteTransparent25
import com.quarivio.presentation.theme.whiteTransparent50
import com.soywiz.klock.Date
import com.soywiz.klock.DateFormat
import com.soywiz.klock.DateTime

/**
 * The same view model is passed as ChatRoomActions to the content and as
 * ChatRoomSheet.Profile.Actions to the sheet, so it has to implement both interfaces.
 */
@Composable
fun ChatRoom(
    viewModel: ChatRoomViewModel,
    audioPlayerViewModel: AudioPlayerViewModel,
) {
    // All three values are Compose State read through delegation, so any emission from these flows
    // recomposes this function and everything it passes the values to.
    val uiState by viewModel.uiState.collectAsState()
    val sheet by viewModel.sheet.collectAsState()
    val playerState by audioPlayerViewModel.uiState.collectAsState()

    ChatRoomContent(uiState, playerState, viewModel)
    DisposableEffect(Unit) { onDispose { } }
    ChatRoomSheet(sheet, viewModel)
}

/**
 * The id is already the view model's own, built from the same back stack entry.
 */
@Composable
fun ChatRoomScreen(
    viewModel: ChatRoomViewModel,
    chatRoomId: ChatRoomId,
    audioPlayerViewModel: AudioPlayerViewModel,
) = ChatRoom(viewModel, audioPlayerViewModel)

/**
 * The sheet has no drag indicator, no elevation and transparent background and scrim, so
 * ProfileSheet draws all of its own visuals; a non-null sheet that is not Profile opens with empty
 * content.
 */
@Composable
private fun ChatRoomSheet(
    sheet: ChatRoomSheet?,
    actions: ChatRoomSheet.Profile.Actions,
) {
    ActionSheet(sheet, object : ActionSheetProvider{
        // Hiding is handed to the actions, so the sheet flow from the view model decides whether
        // the sheet goes away; the provider always reports true.
        override fun onHideSheet(): Boolean {
            actions.onHideSheet()
            return true
        }

        override val showDragIndicator: Boolean get() = false

        override val backgroundColor: Color get() = Color.Transparent

        override val scrimColor: Color get() = Color.Transparent

        override val elevation: Dp get() = 0.dp

        @Composable
        override fun SheetContent(columnScope: ColumnScope) {
            if (sheet is ChatRoomSheet.Profile)
                ProfileSheet(sheet, actions)
        }
    })
}

/**
 * The bottom bar's height is applied as padding and then consumed as insets, so imePadding adds
 * only the part of the keyboard height that goes past that bar instead of counting the bar twice.
 */
@Composable
internal fun ChatRoomContent(
    state: ChatRoomState,
    playerState: AudioPlayerState,
    actions: ChatRoomActions
) {
    Surface(color = dark) {
        Box(
            Modifier
                .fillMaxSize()
                .padding(PaddingValues(bottom = bottomBarHeight))
                .consumeWindowInsets(PaddingValues(bottom = bottomBarHeight))
                .imePadding()
        ) {
            // Because Box draws children in order, NavigationBar is painted over the top of the
            // chat list rather than pushing it down.
            ChatContent(state, playerState, actions)
            NavigationBar(
                state.persona,
                actions::popBackStack,
                actions::showProfile,
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ChatContent(
    state: ChatRoomState,
    playerState: AudioPlayerState,
    actions: ChatRoomActions,
) {
    // The refresh indicator spins while state.busy is true, and a pull calls loadMoreMessages; the
    // view model ends the spinner by clearing busy.
    val pullToRefreshState = rememberPullRefreshState(state.busy, actions::loadMoreMessages)
    Box(Modifier.pullRefresh(pullToRefreshState)) {
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val listState = rememberLazyListState()
            val messages = state.messages
            // With reverseLayout, index 0 sits at the bottom, so messages are expected newest
            // first and new entries appear just above the input bar.
            LazyColumn(Modifier.weight(1f).fillMaxWidth().padding(horizontal = 16.dp), listState, reverseLayout = true) {
                // The key comes from each MessageType, so rows keep their identity as older
                // messages are added above them.
                itemsIndexed(messages, key = { _, message -> message.key }) { index, _ ->
                    with(ChatContentItem(messages, messages, state, actions, 0)) { invoke(index) }
                }
                // This item comes last, so in the reversed list it sits at the visual top and lets
                // the oldest row scroll out from under the overlaid navigation bar.
                item { Spacer(Modifier.height(135.dp)) }
            }
            // The effect restarts whenever a new messages list arrives or scrollToEnd changes;
            // scrolling to index 0 brings the newest message to the bottom, and a list update with
            // scrollToEnd false leaves the position alone.
            LaunchedEffect(messages, state.scrollToEnd) {
                if (state.scrollToEnd)
                    listState.scrollToItem(0)
            }
            // Locking disables and clears the field, and a visible mini player lifts the field
            // above it.
            InputBar(state.locked, playerState.isVisible, actions::sendMessage)
        }
        // Drawn after the Column so it appears on top; the 100dp offset places it below the
        // navigation bar instead of behind it.
        PullRefreshIndicator(
            state.busy,
            pullToRefreshState,
            Modifier.align(Alignment.TopCenter).padding(top = 100.dp)
        )
    }
}

/**
 * Shows a coach bubble that explains the chat is locked and offers a button, with the app's own
 * avatar instead of the creator's image.
 */
@Composable
internal fun Lock(onClick: () -> Unit) {
    Box(Modifier.fillMaxWidth().padding(top = 12.dp)) {
        Image(
            painter = painterResource(R.drawable.ic_quarivio_avatar),
            contentDescription = null,
            modifier = Modifier.align(Alignment.BottomStart).size(28.dp).clip(RoundedCornerShape(14.dp)),
            contentScale = ContentScale.FillBounds
        )
        // The 40dp padding on both sides leaves room for the 28dp avatar at bottom start and
        // mirrors that gap on the right.
        Box(
            Modifier
                .padding(horizontal = 40.dp)
                .background(coachBackgroundColor, RoundedCornerShape(18.dp))
                .border(1.dp, coachLockBorderColor, RoundedCornerShape(18.dp))
        ) {
            // IntrinsicSize.Max makes the column as wide as the text's widest line, so the
            // button's fillMaxWidth matches the text instead of spreading across the row.
            Column(Modifier.padding(horizontal = 16.dp, vertical = 12.dp).width(IntrinsicSize.Max)) {
                Text(
                    text = buildAnnotatedString {
                        append(stringResource(R.string.chat_lock_message_1))
                        append("\n\n")
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(stringResource(R.string.chat_lock_message_2))
                        }
                        append(stringResource(R.string.chat_lock_message_3))
                    },
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                )
                QuarivioOutlinedButton(onClick, Modifier.fillMaxWidth().padding(top = 20.dp), 34.dp, 10.dp, content = ChatRoomComposables.unlockPepCoachLabel)
            }
        }
    }
}

/**
 * Centered hint text with a 20dp top gap.
 */
@Composable
internal fun InputHint() {
    Text(
        text = stringResource(R.string.input_hint),
        modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
        fontWeight = FontWeight.Normal,
        fontSize = 15.sp,
        textAlign = TextAlign.Center
    )
}

/**
 * Shows a tappable suggestion bubble on the right side; the 40dp start padding keeps it clear of
 * the avatar column used by coach rows.
 */
@Composable
internal fun Hint(s: String, onClick: () -> Unit) {
    Box(Modifier.fillMaxWidth()) {
        Box(
            Modifier
                .align(Alignment.CenterEnd)
                .padding(start = 40.dp, top = 12.dp)
                .background(coachBackgroundColor, RoundedCornerShape(18.dp))
                .border(1.dp, Color.White, RoundedCornerShape(18.dp))
                .clickableWithoutRipple(onClick)
        ) {
            Text(
                text = s,
                modifier = Modifier.padding(horizontal = 15.dp, vertical = 10.dp),
                color = Color.White,
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }
}

/**
 * Draws a day separator, the label centered between two dividers that share the leftover width
 * equally.
 */
@Composable
internal fun Date(date: Date) {
    Row(Modifier.fillMaxWidth().padding(top = 12.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        Divider(Modifier.weight(1f))
        // Today is read again on every recomposition from DateTime.now(), which klock keeps in
        // UTC, so the "today" label is decided by the UTC calendar day.
        val today = DateTime.now().date
        Text(if (date == today) stringResource(R.string.today) else date.format(dateFormat),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = whiteTransparent25,
            fontSize = 15.sp, fontWeight = FontWeight.SemiBold
        )
        Divider(Modifier.weight(1f))
    }
}

/**
 * The three dots animate on staggered clocks: offsets of i times 300ms start them at 0, 300 and
 * 600ms, and each fades over 900ms and then reverses, so each one completes a full
 * white-to-color-and-back cycle every 1800ms.
 */
private const val TYPING_INDICATOR_DOTS_COUNT = 3
private const val TYPING_INDICATOR_ANIMATION_DURATION = 900 // ms
private const val TYPING_INDICATOR_START_ANIMATION_OFFSET = 300 // ms

/**
 * Shows the creator's avatar beside a pill holding the animated dots, so the coach appears to be
 * typing.
 */
@Composable
internal fun TypingIndicator(creator: Creator?) {
    Row(Modifier.padding(top = 12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
        // The thumbnail is preferred and the icon image is the fallback; with no creator the model
        // is null and only the dark25 circle shows.
        AsyncImage(
            model = creator?.thumbnailUrl ?: creator?.iconImageUrl,
            contentDescription = null,
            modifier = Modifier.size(28.dp).clip(RoundedCornerShape(14.dp)).background(dark25),
            contentScale = ContentScale.Crop
        )
        Row(Modifier
            .height(28.dp)
            .background(coachBackgroundColor, RoundedCornerShape(14.dp)),
            horizontalArrangement = Arrangement.spacedBy(3.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(15.dp))
            for (i in 0..<TYPING_INDICATOR_DOTS_COUNT) {
                // Each dot has its own remembered transition. This only works because the loop
                // count is a constant, so the calls come in the same order on every recomposition.
                val transition = rememberInfiniteTransition("tr$i")
                val backgroundSwitch by transition.animateColor(Color.White, coachTypingIndicatorColor,
                    infiniteRepeatable(
                        animation = tween(
                            durationMillis = TYPING_INDICATOR_ANIMATION_DURATION,
                            easing = LinearEasing,
                        ),
                        repeatMode = RepeatMode.Reverse,
                        initialStartOffset = StartOffset(i * TYPING_INDICATOR_START_ANIMATION_OFFSET)
                    ),
                    label = "bg$i"
                )

                // A 3dp box with 1.5dp corners is a circle whose color follows its own transition.
                Box(
                    Modifier
                        .size(3.dp)
                        .background(backgroundSwitch, RoundedCornerShape(1.5.dp))
                )
            }
            Spacer(Modifier.width(15.dp))
        }
    }
}

/**
 * Right-aligned user bubble that joins visually with neighbouring user messages: the gap and the
 * inner corners shrink where the adjacent row is also the user's.
 */
@Composable
internal fun MyMessage(message: Message, prevIsMine: Boolean, nextIsMine: Boolean) {
    // For example, prevIsMine true and nextIsMine false gives a 2dp gap, a 4dp top-right corner
    // and an 18dp bottom-right corner, which marks the last bubble of a group.
    Box(Modifier.fillMaxWidth().padding(top = if (prevIsMine) 2.dp else 12.dp)) {
        Box(
            Modifier
                .padding(start = 80.dp)
                .align(Alignment.CenterEnd)
                .background(
                    coachMyMessageBackground,
                    RoundedCornerShape(
                        topStart = 18.dp,
                        topEnd = if (prevIsMine) 4.dp else 18.dp,
                        bottomEnd = if (nextIsMine) 4.dp else 18.dp,
                        bottomStart = 18.dp
                    )
                )
        ) {
            Text(
                text = message.text,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                color = Color.White,
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }
}

/**
 * Left-aligned mirror of MyMessage for coach messages; the grouping rule flattens the left-side
 * corners instead, and every coach row draws its own avatar at the bottom.
 */
@Composable
internal fun CoachMessage(message: Message, creator: Creator?, prevIsCoach: Boolean, nextIsCoach: Boolean) {
    Box(Modifier.fillMaxWidth().padding(top = if (prevIsCoach) 2.dp else 12.dp)) {
        AsyncImage(
            model = creator?.thumbnailUrl ?: creator?.iconImageUrl,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .size(28.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(dark25),
            contentScale = ContentScale.Crop
        )
        // The 40dp start padding clears the 28dp avatar plus a 12dp gap, and the end padding keeps
        // the bubble off the right edge.
        Box(
            Modifier
                .padding(start = 40.dp, end = 40.dp)
                .align(Alignment.CenterStart).background(
                    coachBackgroundColor, RoundedCornerShape(
                        topStart = if (prevIsCoach) 4.dp else 18.dp,
                        topEnd = 18.dp,
                        bottomEnd = 18.dp,
                        bottomStart = if (nextIsCoach) 4.dp else 18.dp
                    )
                )
        ) {
            Text(
                text = message.text,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                color = Color.White,
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal)
        }
    }
}

/**
 * Text input row over a stretched background image, with a send icon inside the field's
 * decoration.
 */
@Composable
private fun InputBar(locked: Boolean, miniPlayerVisible: Boolean, onSend: (String) -> Unit) {
    // IntrinsicSize.Min sizes the Box to its content, so the fillMaxHeight background image
    // stretches exactly as tall as the text field and its padding.
    Box(Modifier.height(IntrinsicSize.Min)) {
        Image(
            painterResource(R.drawable.chat_input_bar_background),
            null,
            Modifier.fillMaxHeight(),
            contentScale = ContentScale.FillBounds
        )
        // A 1dp translucent line along the top edge separates the bar from the list.
        Box(Modifier.align(Alignment.TopStart).fillMaxWidth().height(1.dp).background(whiteTransparent10))

        // The draft lives only in this composable, so it is lost if InputBar leaves composition,
        // and the view model never sees it until send.
        var text by remember { mutableStateOf("") }
        // Keyed on locked, so it also runs on first composition; entering the locked state wipes
        // any draft, and unlocking leaves the field empty.
        LaunchedEffect(locked) { if (locked) text = "" }
        BasicTextField(
            value = text,
            onValueChange = { text = it },
            modifier = Modifier
                .padding(start = 20.dp, top = 8.dp, end = 20.dp, bottom = if (miniPlayerVisible) 8.dp + MiniPlayerHeight else 8.dp)
                .fillMaxWidth()
                .heightIn(min = 36.dp)
                .background(coachTypingIndicatorBackground, RoundedCornerShape(18.dp))
                .border(0.3.dp, whiteTransparent25, RoundedCornerShape(18.dp)),
            enabled = !locked,
            textStyle = TextStyle(color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Normal),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Send),
            keyboardActions = KeyboardActions(onSend = { onSend(text); text = "" }),
            cursorBrush = SolidColor(Color.White),
            decorationBox = { innerTextField ->
                Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Box(Modifier.weight(1f).padding(vertical = 4.dp)) {
                        // The placeholder is drawn beneath the inner field and only while the
                        // draft is empty, so it vanishes with the first character.
                        if (text.isEmpty()) Text(stringResource(R.string.message), color = whiteTransparent50, fontSize = 15.sp, fontWeight = FontWeight.Normal)
                        innerTextField()
                    }
                    Icon(
                        painterResource(R.drawable.ic_send),
                        "send text",
                        modifier = if (text.isEmpty()) Modifier else Modifier.clickableWithoutRipple { onSend(text); text = "" },
                        tint = if (text.isEmpty()) whiteTransparent50 else Color.White
                    )
                }
            }
        )
    }
}

/**
 * A BoxScope extension so it can align itself to the top of the parent Box that holds the chat
 * list.
 */
@Composable
private fun BoxScope.NavigationBar(creator: Creator?, onBack: () -> Unit, onClick: () -> Unit) {
    Box(Modifier.align(Alignment.TopStart)){
        Image(painterResource(R.drawable.chat_navbar_background), null, Modifier.fillMaxWidth(), contentScale = ContentScale.FillBounds)
        // systemBarsPadding pushes the row below the status bar, while the background image behind
        // it still reaches the top edge.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, bottom = 8.dp)
                .systemBarsPadding()
                .align(Alignment.BottomStart),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 25 by 34dp box gives the back arrow a larger touch target than its image.
            Box(Modifier.clickableWithoutRipple(onBack).size(25.dp, 34.dp)) {
                Image(painterResource(R.drawable.chat_back_button), null, Modifier.align(Alignment.CenterStart))
            }
            // Both the avatar and the title column call onClick, so either one opens the profile
            // sheet.
            AsyncImage(
                model = creator?.thumbnailUrl ?: creator?.iconImageUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(34.dp)
                    .clip(RoundedCornerShape(17.dp))
                    .background(dark25)
                    .clickableWithoutRipple(onClick),
                contentScale = ContentScale.Crop
            )
            Column(Modifier.weight(1f).padding(start = 14.dp).clickableWithoutRipple(onClick)) {
                // With no creator, title and tagline fall back to empty strings, so the bar keeps
                // its layout while the persona loads.
                Text(creator?.title ?: "", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Medium)
                Text(creator?.tagline ?: "", color = whiteTransparent50, fontSize = 12.sp, fontWeight = FontWeight.Normal)
            }
        }
    }
}

@Preview @Composable
private fun ChatRoomPreview() {
    QuariVioTheme {
        // Renders the screen from the initial state, with actions that all do nothing.
        ChatRoomContent(ChatRoomState.getInitial(false), AudioPlayerState.initial, object : ChatRoomActions {
            override fun loadMoreMessages() {}
            override fun sendMessage(text: String) {}
            override fun showProfile() {}
            override fun unlockPepCoach() {}
            override fun popBackStack() {}
        })
    }
}

@Preview @Composable
private fun ChatRoomHintsPreview() {
    QuariVioTheme {
        Column {
            // One message reused for every row, so the preview shows bubble shapes rather than
            // content.
            val message = Message(chatroomId = ChatRoomId(1), clientNonce = null, isMine = true, text = "Hello!", createdAt = DateTime.now())
            // These two rows form a user group: the first has a 2dp gap and a flat top corner, and
            // the second a 12dp gap and a flat bottom corner.
            MyMessage(message, true, false)
            MyMessage(message, false, true)
            CoachMessage(message.copy(isMine = false), null, true, true)
            Lock {}
        }
    }
}

/**
 * The pattern gives an abbreviated month name and the day number without a year, so dates in other
 * years look the same.
 */
private const val ANDROID_DATE_FORMAT = "MMM d"
/**
 * Built once at file level and shared by every Date row, rather than parsed again on each
 * recomposition.
 */
private val dateFormat = DateFormat(ANDROID_DATE_FORMAT)
