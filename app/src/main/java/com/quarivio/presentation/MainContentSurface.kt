/*
 * A composable callable that draws the activity's main content on a Surface filled with the
 * theme's background colour.
 */
package com.quarivio.presentation

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

class MainContentSurface(private val activity: MainActivity){
    @Composable
    operator fun invoke(){
        Surface(color = MaterialTheme.colors.background) {
            activity.MainContent()
        }
    }
}
