/*
 * Draws a top bar with a back button at the start, a title, optional actions at the end, and, when
 * shadowBg is true, a translucent background with a bottom divider. The list and grid overloads
 * work out shadowBg from the scroll position and pass it to the string-title overload. That
 * overload wraps the title with SimpleNavigationBarTitle and hands it to the slot-based overload,
 * which lays everything out. Each call site keeps its own remembered shadow flag.
 */
package com.quarivio.presentation.features.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarivio.R
import com.quarivio.presentation.theme.DarkTransparent
import com.quarivio.presentation.theme.QuariVioTheme

@Composable
fun NavigationBar(
    title: String,
    lazyListState: LazyListState,
    modifier: Modifier = Modifier,
    colorfulBtn: Boolean = true,
    smallFont: Boolean = false,
    onCenter: Boolean = false,
    actions: @Composable () -> Unit = {},
    onBack: () -> Unit,
) {
    // Starts false, so the bar is drawn flat until the first scroll value arrives.
    val showShadowBg = remember { mutableStateOf(false) }

    // Show the shadow background once the list is scrolled away from the top.
    LaunchedEffect(lazyListState) {
        // Only changes to the offset emit. The index is read at that moment, so resting exactly at
        // the start of item 3 (offset 0, index 3) still shows the shadow.
        snapshotFlow { lazyListState.firstVisibleItemScrollOffset }
            .collect {
                // The shadow turns off only when both the offset and the index are 0, that is, at
                // the very top.
                showShadowBg.value =
                    it != 0 || lazyListState.firstVisibleItemIndex != 0
            }
    }

    // Arguments are passed by position, so they must follow the shadowBg overload's parameter
    // order. smallFont and onCenter are both Boolean, so swapping them would still compile.
    NavigationBar(
        title,
        showShadowBg.value,
        colorfulBtn,
        modifier,
        smallFont,
        onCenter,
        actions,
        onBack,
    )
}

@Composable
fun NavigationBar(
    title: String,
    lazyGridState: LazyGridState,
    modifier: Modifier = Modifier,
    colorfulBtn: Boolean = true,
    smallFont: Boolean = false,
    onCenter: Boolean = false,
    actions: @Composable () -> Unit = {},
    onBack: () -> Unit,
) {
    val showShadowBg = remember { mutableStateOf(false) }

    // Show the shadow background once the grid is scrolled away from the top.
    LaunchedEffect(lazyGridState) {
        // Same rule as the list version: the offset drives emissions, and the index is read when
        // each one arrives.
        snapshotFlow { lazyGridState.firstVisibleItemScrollOffset }
            .collect {
                showShadowBg.value =
                    it != 0 || lazyGridState.firstVisibleItemIndex != 0
            }
    }

    NavigationBar(
        title,
        showShadowBg.value,
        colorfulBtn,
        modifier,
        smallFont,
        onCenter,
        actions,
        onBack,
    )
}

/**
 * Declared on BoxScope so the title can align itself inside the bar's Box.
 */
@Composable
fun BoxScope.SimpleNavigationBarTitle(
    title: String,
    smallFont: Boolean,
    onCenter: Boolean,
) {
    Text(
        title,
        modifier = Modifier
            .align(if (onCenter) Alignment.Center else Alignment.CenterStart)
            .then(if (onCenter) Modifier else Modifier.padding(start = 44.dp))
            .statusBarsPadding(),
        color = Color.White,
        fontSize = (if (smallFont) 16 else 28).sp,
        fontWeight = if (smallFont) FontWeight.Normal else FontWeight.SemiBold,
    )
}

@Composable
fun NavigationBar(
    title: String,
    shadowBg: Boolean,
    colorfulBtn: Boolean,
    modifier: Modifier = Modifier,
    smallFont: Boolean = false,
    onCenter: Boolean = false,
    actions: @Composable () -> Unit = {},
    onBack: () -> Unit,
) {
    NavigationBar(
        { SimpleNavigationBarTitle(title, smallFont, onCenter) },
        shadowBg,
        colorfulBtn,
        modifier,
        actions,
        onBack,
    )
}

@Composable
fun NavigationBar(
    title: @Composable BoxScope.() -> Unit,
    shadowBg: Boolean,
    colorfulBtn: Boolean,
    modifier: Modifier = Modifier,
    actions: @Composable () -> Unit = {},
    onBack: () -> Unit,
) {
    // The caller's modifier comes first in the chain, and the DarkTransparent background is added
    // only while shadowBg is true.
    Box(
        modifier = modifier.fillMaxWidth()
            .then(if (shadowBg) Modifier.background(DarkTransparent) else Modifier),
    ) {
        IconButton(
            onClick = onBack,
            modifier =
            Modifier
                .align(Alignment.CenterStart)
                .padding(end = 4.dp)
                .statusBarsPadding(),
        ) {
            // The Image keeps the drawable's own colors, while the Icon branch tints it white.
            if (colorfulBtn) {
                Image(painterResource(id = R.drawable.ic_back_button), contentDescription = null)
            } else {
                Icon(
                    painter = painterResource(id = R.drawable.ic_back_button),
                    contentDescription = null,
                    tint = Color.White,
                )
            }
        }

        title()

        // The wrapping Box lets the actions align to the end edge as one group.
        Box(modifier = Modifier.align(Alignment.CenterEnd).statusBarsPadding()) {
            actions()
        }

        // The divider appears only together with the shadow background.
        if (shadowBg) {
            Divider(modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth())
        }
    }
}

@Preview
@Composable
fun NavigationBarPreview() {
    QuariVioTheme {
        // The trailing empty lambda is onBack.
        NavigationBar(
            title = "타이틀",
            lazyListState = rememberLazyListState(),
        ) {}
    }
}
