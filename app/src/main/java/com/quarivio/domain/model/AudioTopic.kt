/*
 * Models an audio topic decoded by kotlinx.serialization, with snake_case keys mapped to
 * properties and the id wrapped in an Int value class.
 */
package com.quarivio.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

/**
 * Properties with defaults may be missing from the input; the rest are required to decode.
 */
@Serializable
data class AudioTopic(
    val id: Id,
    val title: String,
    val score: Int,
    val onboarding: Boolean = false,
    @SerialName("playlist_count") val playlistCount: Int,
    @SerialName("image_url") val imageUrl: String? = null,
    @SerialName("paywall_image_urls") val paywallImageUrls: List<String>? = null,
) {
    /**
     * Serializes as a bare number, not as a nested object.
     */
    @JvmInline
    @Serializable
    value class Id(val value: Int) {
        /**
         * The constructor accepts any Int, so unlisted ids still decode.
         */
        companion object {
            val TopSpeakers = Id(3)
            val BusinessAndCareer = Id(8)
            val MotivationalChannels = Id(10)
            val Podcasts = Id(13)
            val HealthAndWellness = Id(16)
            val Motivation = Id(17)
            val SpiritualityAndPhilosophy = Id(18)
            val BigIdeas = Id(19)
            val Relationships = Id(20)
            val Sports = Id(22)
            val Music = Id(23)
            val SpokenWordAndPoetry = Id(24)
            val SelfImprovement = Id(26)
            val Fitness = Id(27)
            val Music2 = Id(28)
            val QuarivioJourneys = Id(29)
            val newAndTrending = Id(12)
        }
    }
}
