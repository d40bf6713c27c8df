/*
 * Builds key-value parameter lists describing audio, video or playlist content.
 */
package com.quarivio.domain.events

import androidx.compose.ui.text.intl.Locale
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.Playlist
import com.quarivio.domain.model.Video

/**
 * PaywallSource.analyticsName uses this locale for decapitalization.
 */
internal val englishLocale = Locale("en")

/**
 * The likes_count pair exists only when includeLikes is true, because listOfNotNull drops the null
 * entry; "video" is then false.
 */
internal fun contentParams(audio: Audio, includeLikes: Boolean = false) = with(audio) {
  listOfNotNull(
    "id" to id.value.toString(),
    "title" to diagnosticTitle,
    "video" to false.toString(),
    includeLikes.takeIf { it }?.let { "likes_count" to likeCount.toString() }
  )
}

/**
 * This is the same as the audio variant, except that "video" is true.
 */
internal fun contentParams(video: Video, includeLikes: Boolean = false) = with(video) {
  listOfNotNull(
    "id" to id.value.toString(),
    "title" to diagnosticTitle,
    "video" to true.toString(),
    includeLikes.takeIf { it }?.let {"likes_count" to likeCount.toString()}
  )
}

/**
 * Playlists report follower_count from subscribedCount and never include likes.
 */
internal fun contentParams(playlist: Playlist) = with(playlist) {
  listOf(
    "id" to id.value.toString(),
    "title" to diagnosticTitle,
    "follower_count" to subscribedCount.toString(),
  )
}
