/*
 * Covers the whole screen with a translucent dark layer and a centred progress spinner, taking
 * taps so the content underneath cannot be used while some work is in progress.
 */
package com.quarivio.presentation.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.quarivio.presentation.theme.clickableWithoutRipple
import com.quarivio.presentation.theme.darkTransparent40

@Composable
fun BusyMask() {
    // The empty click handler on the full-size box takes taps that would otherwise reach controls
    // underneath.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickableWithoutRipple { /*empty*/ }
            .background(darkTransparent40),
        contentAlignment = Alignment.TopStart,
    ) {
        // This call aligns the spinner to the centre itself, overriding the box's TopStart
        // alignment.
        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
    }
}
