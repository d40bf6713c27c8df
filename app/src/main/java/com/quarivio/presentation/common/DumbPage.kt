/*
 * Shows a placeholder page with one centred, padded h6 message that names the page through a
 * string resource.
 */
package com.quarivio.presentation.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun DumbPage(strId: Int) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Only the page name is localised, because the text around it is fixed English joined by
        // concatenation.
        Text(
            text = ("Page " + stringResource(strId) + " is not implemented yet, but I work on it :)"),
            modifier = Modifier
                .align(Alignment.Center)
                .padding(16.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6
        )
    }
}
