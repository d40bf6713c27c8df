package com.quarivio.presentation.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Content of the outlined button, rendered in the button's row scope.
internal class OutlinedButtonContent(
        private val content: @Composable RowScope.() -> Unit,
        private val outlinedButtonScope: RowScope
) {
    @Composable
    operator fun invoke() {
        // Calls content with the stored RowScope as receiver, so row modifiers apply inside the
        // button.
        outlinedButtonScope.content()
    }
}
