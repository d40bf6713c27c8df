/*
 * Confirmation dialogs for the player, each bound to the index of the video to download or delete.
 */
package com.quarivio.presentation.features.mediaplayers

import com.quarivio.presentation.common.UiDialog

sealed class VideoPlayerDialog : UiDialog {
    class ConfirmDownload(val index: Int) : VideoPlayerDialog()
    class ConfirmDelete(val index: Int) : VideoPlayerDialog()
}
