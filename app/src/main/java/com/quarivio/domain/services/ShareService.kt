package com.quarivio.domain.services

import android.graphics.Bitmap
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.Playlist
import com.quarivio.domain.model.Quote
import com.quarivio.domain.model.Video

interface ShareService {
    fun shareAudio(audio: Audio, playlistId: Playlist.Id?)
    fun shareVideo(video: Video)
    fun sharePlaylist(playlist: Playlist)
    /**
     * Quote sharing and gallery saving suspend while the other share calls do not.
     */
    suspend fun shareQuote(quote: Quote, bitmap: Bitmap)
    fun copyToClipboard(quote: Quote)
    suspend fun saveToGallery(quote: Quote, bitmap: Bitmap)
}
