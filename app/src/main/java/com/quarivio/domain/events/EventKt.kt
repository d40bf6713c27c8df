package com.quarivio.domain.events

import androidx.compose.ui.text.intl.Locale
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.Playlist
import com.quarivio.domain.model.Video

/**
 * A fixed English locale keeps case changes independent of the device language.
 */
internal val englishLocale = Locale("en")

/**
 * likes_count is added only when includeLikes is true; listOfNotNull drops the null pair.
 */
private fun Audio.contentParams(includeLikes: Boolean = false) =
  listOfNotNull(
    "id" to id.toString(),
    "title" to diagnosticTitle,
    "video" to false.toString(),
    includeLikes.takeIf { it }?.let { "likes_count" to likeCount.toString() }
  )

private fun Video.contentParams(includeLikes: Boolean = false) =
  listOfNotNull(
    "id" to id.toString(),
    "title" to diagnosticTitle,
    "video" to true.toString(),
    includeLikes.takeIf { it }?.let {"likes_count" to likeCount.toString()}
  )

internal fun Playlist.contentParams() =
  listOf(
    "id" to id.toString(),
    "title" to diagnosticTitle,
    "follower_count" to subscribedCount.toString(),
  )
