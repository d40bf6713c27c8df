/*
 * Holds an audio ad that kotlinx.serialization reads with its URL under "audio_url" and that
 * Android passes between components as a Parcelable through a hand-written Parceler.
 */
package com.quarivio.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Parcelize
@Serializable
data class AudioAd(
    val id: Id,
    val title: String?,
    @SerialName("audio_url") val audioUrl: String,
) : Parcelable {
    /**
     * Being an inline value class, Id is serialized as the bare Int.
     */
    @JvmInline
    @Serializable
    value class Id(val value: Int)

    private companion object : Parceler<AudioAd> {
        // A missing audio URL is read back as an empty string.
        override fun create(parcel: Parcel): AudioAd =
            AudioAd(Id(parcel.readInt()), parcel.readString(), parcel.readString() ?: "")

        /**
         * Fields must be written in the order create reads them: id, title, then URL.
         */
        override fun AudioAd.write(parcel: Parcel, flags: Int) {
            parcel.writeInt(id.value)
            parcel.writeString(title)
            parcel.writeString(audioUrl)
        }
    }
}
