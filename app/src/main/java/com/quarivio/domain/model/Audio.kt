/*
 * Models a playable audio item that is decoded from JSON with snake_case keys and passed between
 * Android components as a Parcelable. JSON duration goes through DurationSecondsSerializer. Parcel
 * transfer uses a custom Parceler whose write emits fields in a fixed order and whose create reads
 * them back in that same order. The nullable portion and skipped fields are neither written nor
 * read, so they come back as null after a parcel round trip.
 */
package com.quarivio.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Parcelize
@Serializable
data class Audio(
    val id: Id,
    val title: String,
    @SerialName("audio_url") val audioUrl: String,
    @SerialName("image_url") val imageUrl: String?,
    @SerialName("creator_title") val creatorTitle:String,
    @Serializable(DurationSecondsSerializer::class) val duration: Duration,
    val score: Int,
    @SerialName("like_count") val likeCount: Int,
    @SerialName("play_count") val playCount: Int,
    val explicit: Boolean,
    @SerialName("is_new") val isNew: Boolean,
    @SerialName("creator_id") val creatorId: Creator.Id,
    @SerialName("creator_profile_pic_url") val creatorProfilePicUrl: String?,
    val premium: Boolean,
    @SerialName("liked_by_me") val likedByMe: Boolean,
    val portion: Double? = null,
    val skipped: Boolean? = null,
) : Parcelable {
    @JvmInline
    @Serializable
    value class Id(val value: Int)

    @IgnoredOnParcel
    val diagnosticTitle = if (title.length > 30) title.substring(0..28) + "…" else title

    fun isPartiallyPlayed(): Boolean {
        // A missing portion counts as 1.0, so the item is treated as fully played; 0.94 gives
        // true, 0.95 gives false.
        return (portion ?: 1.0) < 0.95
    }

    val displayTitle: String
        get() = title.trim().ifEmpty { "Untitled" }

    val displayCreatorTitle: String
        get() = creatorTitle.trim().ifEmpty { "Unknown" }

    companion object : Parceler<Audio> {
        /**
         * Reads must match the order in write exactly; reading one field out of place shifts every
         * later value. Booleans travel as Ints through toBoolean and toInt.
         */
        override fun create(parcel: Parcel) =
            Audio(
                id = Id(parcel.readInt()),
                title = parcel.readString().orEmpty(),
                audioUrl = parcel.readString().orEmpty(),
                imageUrl = parcel.readString(),
                creatorTitle = parcel.readString().orEmpty(),
                duration = parcel.readLong().toDuration(DurationUnit.SECONDS),
                score = parcel.readInt(),
                likeCount = parcel.readInt(),
                playCount = parcel.readInt(),
                explicit = parcel.readInt().toBoolean(),
                isNew = parcel.readInt().toBoolean(),
                creatorId = Creator.Id(parcel.readInt()),
                creatorProfilePicUrl = parcel.readString(),
                premium = parcel.readInt().toBoolean(),
                likedByMe = parcel.readInt().toBoolean()
            )

        override fun Audio.write(parcel: Parcel, flags: Int): Unit = with(this) {
            parcel.writeInt(id.value)
            parcel.writeString(title)
            parcel.writeString(audioUrl)
            parcel.writeString(imageUrl)
            parcel.writeString(creatorTitle)
            // Truncated to whole seconds, so 90.7 seconds is restored as 90 seconds.
            parcel.writeLong(duration.inWholeSeconds)
            parcel.writeInt(score)
            parcel.writeInt(likeCount)
            parcel.writeInt(playCount)
            parcel.writeInt(explicit.toInt())
            parcel.writeInt(isNew.toInt())
            parcel.writeInt(creatorId.value)
            parcel.writeString(creatorProfilePicUrl)
            parcel.writeInt(premium.toInt())
            parcel.writeInt(likedByMe.toInt())
        }
    }
}
