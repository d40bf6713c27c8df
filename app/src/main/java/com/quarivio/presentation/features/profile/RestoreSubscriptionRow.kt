/*
 * Composable row for the RestoreSubscription profile action, drawn with that action's icon and
 * text in white at 18 sp.
 */
package com.quarivio.presentation.features.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

class RestoreSubscriptionRow(
    private val actions: ProfileActions,
) {
    @Composable
    operator fun invoke() {
        val action = ProfileAction.RestoreSubscription
        // The click callback is remembered per actions and action pair and sends
        // RestoreSubscription to ProfileActions.
        NavigationRow(
            iconId = action.imageId,
            textId = action.textId,
            color = Color.White,
            fontSize = 18.sp,
            onClick = remember(actions, action) { ProfileItemClick(actions, action) },
        )
    }
}
