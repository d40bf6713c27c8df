/*
 * Models a serializable video whose snake_case JSON keys map to camelCase properties, with the
 * creation date read through DateSerializer. Alongside the data it exposes derived title and
 * popularity values, plus a list helper that swaps in an updated copy by id.
 */
package com.quarivio.domain.model

import com.quarivio.domain.other.DateSerializer
import com.soywiz.klock.Date
import com.soywiz.klock.DateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
data class Video(
    val id: Id,
    val title: String,
    @SerialName("video_url")
    val videoUrl: String,
    @SerialName("thumbnail_url")
    val thumbnailUrl: String?,
    @SerialName("teaser_url")
    val teaserUrl: String?,
    val premium: Boolean,
    @SerialName("play_count")
    val playCount: Int,
    val score: Int,
    @SerialName("created_at")
    @Serializable(DateSerializer::class)
    val createdAt: Date,
    @SerialName("like_count")
    val likeCount: Int,
    @SerialName("liked_by_me")
    val likedByMe: Boolean,
    val description: String? = null,
) {
    // Title shortened to 29 characters plus an ellipsis when longer than 30
    val diagnosticTitle: String = if (title.length > 30) "${title.substring(0..28)}…" else title

    /**
     * Plays per elapsed day plus score, recomputed on every read from whole days since the start
     * of the creation day; one day or less gives 0, e.g. 300 plays over 10 days with score 5 gives
     * 35.
     */
    val popularity: Float get() = with((DateTime.now() - createdAt.dateTimeDayStart).days.toInt()) {
        if (this > 1) playCount / this.toFloat() + score else 0f
    }

    @JvmInline
    @Serializable
    value class Id(val value: Int)
}

/**
 * Returns a new list where every entry sharing the given video's id is replaced by it; when none
 * match, entries stay as they were.
 */
fun List<Video>.byReplace(video: Video): List<Video> =
    map { if (it.id == video.id) video else it }
