/*
 * Models a playlist decoded from snake_case JSON keys, with a factory for a new empty playlist and
 * values derived from the title and track fields.
 */
package com.quarivio.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

/**
 * tracksCount and diagnosticTitle are computed once at construction, while displayTitle is
 * recomputed on each read; for example, a 40-character title gives a diagnosticTitle of 29
 * characters plus an ellipsis.
 */
@Serializable
data class Playlist(
    val id: Id,
    val title: String,
    val score: Int,
    @SerialName("image_url") val imageUrl: String?,
    val description: String?,
    @SerialName("subscribed_count") val subscribedCount: Int,
    @SerialName("creator_id") val creatorId: Creator.Id?,
    @SerialName("badge_count") val badgeCount: Int,
    val premium: Boolean,

    @SerialName("followed_by_me") val followedByMe: Boolean? = null,

    // Inline ordered audio IDs
    @SerialName("ordered_audio_ids") val orderedAudioIds: List<Audio.Id>? = null,

    @SerialName("creator_user_id") val creatorUserId: User.Id?,
    @SerialName("audio_count") private val audioCount: Int
) {
    companion object {
        /**
         * Produces a playlist owned by userId with all counts zero and no image, description or
         * creatorId, so tracksCount starts at 0.
         */
        fun new(id: Id, title: String, userId: User.Id) =
            Playlist(
                id = id,
                title = title,
                score = 0,
                imageUrl = null,
                description = null,
                subscribedCount = 0,
                creatorId = null,
                badgeCount = 0,
                premium = false,
                creatorUserId = userId,
                audioCount = 0
            )
    }

    /**
     * Being a serializable inline value class, Id encodes as its bare Int.
     */
    @Serializable
    @JvmInline
    value class Id(val value: Int)

    /** Authoritative track count: prefer ordered_audio_ids when present, else audio_count. */
    val tracksCount: Int = orderedAudioIds?.size ?: audioCount

    /** Truncated title for debug/log readability only */
    val diagnosticTitle: String = if (title.length > 30) title.substring(0, 29) + "\u2026" else title

    /** Trimmed title, or "Untitled" when it is blank. */
    val displayTitle: String get() = title.trim().ifEmpty { "Untitled" }
}
