/*
 * Callbacks for dialog answers; confirmDelete is overloaded for one audio or a whole track list.
 */
package com.quarivio.presentation.features.common

import com.quarivio.domain.model.Audio

interface AudioDialogActions {
    fun openSettings(open: Boolean)
    fun confirmDelete(audio: Audio, confirm: Boolean)
    fun confirmDelete(tracks: List<Audio>, confirm: Boolean)
}
