/*
 * Returns the id of an AudioInfo's audio as an item key.
 */
package com.quarivio.presentation.features.library.playlists

import com.quarivio.presentation.model.AudioInfo

private object AudioInfoIdKey : (AudioInfo) -> Any {
    override fun invoke(info: AudioInfo): Any = info.audio.id
}
