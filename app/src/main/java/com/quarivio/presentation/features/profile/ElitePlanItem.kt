/*
 * Composable profile item that draws EliteRow from the plan and lifetime flag in ProfileState.
 * Taps go to ProfileActions as GetElite, through a callback kept until actions changes.
 */
package com.quarivio.presentation.features.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class ElitePlanItem(
    private val state: ProfileState,
    private val actions: ProfileActions,
) {
    @Composable
    operator fun invoke() {
        EliteRow(
            plan = state.plan,
            isLifetime = state.isLifetime,
            onClick = remember(actions) { GetEliteAction(actions) },
        )
    }
}
