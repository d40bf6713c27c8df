/*
 * Draws an ImageVector given at construction with the material Icon, packaged as a composable
 * no-argument function object.
 */
package com.quarivio.presentation.features.login

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

@Suppress("ktlint:standard:no-consecutive-comments")
private class CreateAccountPasswordIcon(
    private val image: ImageVector,
) : @Composable () -> Unit {

@Composable
    override fun invoke() {
        // Each recomposition draws that same vector.
        Icon(
            imageVector = image,
            contentDescription = "",
        )
    }
}
