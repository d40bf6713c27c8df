/*
 * Answers to those dialogs; confirm reports whether the user accepted.
 */
package com.quarivio.presentation.features.mediaplayers

interface VideoPlayerDialogActions {
    fun confirmDownload(index: Int, confirm: Boolean)
    fun confirmDeleteDownload(index: Int, confirm: Boolean)
}
