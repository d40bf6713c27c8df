package com.quarivio.presentation.features.playlist

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalDensity
import com.quarivio.presentation.common.ActionSheetController
import com.quarivio.presentation.common.LocalActionSheetController

/**
 * The LazyItemScope receiver lets this serve as item content in a lazy list.
 */
internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
}

internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
}

/**
 * The RowScope receiver lets this be used only as Row-scoped slot content.
 */
internal val lambda_3: @Composable RowScope.() -> Unit = {
}

internal val lambda_4: @Composable () -> Unit = {
}

internal val lambda_5: @Composable () -> Unit = {
}

/**
 * Passed as the content of the CompositionLocalProvider in lambda_7, so it must stay a no-argument
 * composable and sees the remembered ActionSheetController.
 */
internal val lambda_6: @Composable () -> Unit = {
}

/**
 * Remembers an [ActionSheetController] bound to the composition's coroutine scope and the
 * current density, and provides it to [lambda_6].
 */
internal val lambda_7: @Composable () -> Unit = {
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current
    val controller = remember { ActionSheetController(coroutineScope, density) }
    CompositionLocalProvider(LocalActionSheetController provides controller, content = lambda_6)
}
