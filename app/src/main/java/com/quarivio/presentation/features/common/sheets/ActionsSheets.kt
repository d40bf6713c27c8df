/*
 * Connects a nullable AudioSheet value to the shared action-sheet controller from the composition
 * local. A non-null value opens the sheet and null collapses it. Whenever the value changes, the
 * effect hands the controller a new provider. That provider's content picks the matching sheet
 * composable by subtype, and every branch shares one AudioActions delegate. A hide of the sheet is
 * passed back through delegate.onHideSheet.
 */
package com.quarivio.presentation.features.common.sheets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.quarivio.presentation.common.ActionSheetProvider
import com.quarivio.presentation.common.LocalActionSheetController
import com.quarivio.presentation.features.common.AudioSheet

@Composable
fun ActionsSheet(sheet: AudioSheet?, delegate: AudioActions) {
    val controller = LocalActionSheetController.current

    // Keyed on sheet. Switching from one sheet to another re-runs expand with a fresh provider,
    // and changing to null runs collapse instead.
    LaunchedEffect(sheet) {
        if (sheet != null) {
            controller.expand(object : ActionSheetProvider {
                override fun onHideSheet(): Boolean {
                    // Forwards the hide event so the owner of the sheet state can react to it.
                    delegate.onHideSheet();
                    return true;
                }

                @Composable
                override fun SheetContent(columnScope: ColumnScope) {
                    when (sheet) {
                        is AudioSheet.AudioActions -> AudioActionsSheet(
                            audioInfo = sheet.audio,
                            playlists = sheet.playlists,
                            delegate = delegate
                        )

                        is AudioSheet.AddToPlaylist -> with(columnScope) {
                            AddToPlaylistSheet(
                                audio = sheet.audio,
                                playlists = sheet.playlists,
                                delegate = delegate
                            )
                        }

                        is AudioSheet.PlaylistActions -> PlaylistActionsSheet(
                            playlistInfo = sheet.playlistInfo,
                            actions = delegate
                        )

                        is AudioSheet.Playlists -> PlaylistsSheet(
                            playlists = sheet.playlists,
                            audioActions = delegate
                        )

                        is AudioSheet.Creator -> CreatorSheet(
                            creator = sheet.creator,
                            audioActions = delegate
                        )

                        null -> Unit
                        else -> Unit
                    }
                }
            })
        } else {
            // A null sheet means nothing should be shown, so whatever sheet is open gets
            // collapsed.
            controller.collapse()
        }
    }
}
