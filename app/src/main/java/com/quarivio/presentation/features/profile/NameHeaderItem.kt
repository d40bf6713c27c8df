/*
 * Composable header that passes the ProfileState image and name to Header, and sends name edits
 * and commits to ProfileActions.
 */
package com.quarivio.presentation.features.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class NameHeaderItem(
    private val state: ProfileState,
    private val actions: ProfileActions,
    private val onTakePhoto: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // A null userName is shown as empty, and only the commit callback is remembered across
        // recompositions.
        Header(
            profileImageUrl = state.profileImageUrl,
            userName = state.userName ?: "",
            onNameChanged = ChangeNameAction(actions),
            onCommitName = remember(actions) { CommitNameAction(actions) },
            onTakePhoto = onTakePhoto,
        )
    }
}
