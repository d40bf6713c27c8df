/*
 * Preview of EliteCongratulationContent with a Boolean callback that does nothing, so changes have
 * no effect.
 */
package com.quarivio.presentation.features.subscribe

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun EliteCongratulationPreview() {
    EliteCongratulationContent(EliteCongratulationOnChange)
}
