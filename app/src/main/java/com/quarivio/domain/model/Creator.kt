/*
 * Describes a creator record decoded from JSON by kotlinx.serialization: only id and title are
 * required, every other field defaults to null when its key is absent, and the snake_case keys are
 * mapped onto camelCase properties through SerialName.
 */
package com.quarivio.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
data class Creator(
	val id: Id,
	val title: String,
	val email: String? = null,
	val tagline: String? = null,
	@SerialName("thumbnail_url")
	val thumbnailUrl: String? = null,
	@SerialName("marketing_url")
	val marketingUrl: String? = null,
	@SerialName("icon_image_url")
	val iconImageUrl: String? = null,
	@SerialName("action_text")
	val actionText: String? = null,
	val description: String? = null,
	@SerialName("instagram_url")
	val instagramUrl: String? = null,
	@SerialName("facebook_url")
	val facebookUrl: String? = null,
	@SerialName("twitter_url")
	val twitterUrl: String? = null,
	@SerialName("youtube_url")
	val youtubeUrl: String? = null,
	@SerialName("soundcloud_url")
	val soundcloudUrl: String? = null,
	@SerialName("website_url")
	val websiteUrl: String? = null,
	@SerialName("podcast_url")
	val podcastUrl: String? = null
) {
	/**
	 * The id is serialized as a bare integer, not a nested object; isValid rejects only 0, so
	 * negative ids pass, e.g. Id(-5).isValid() returns true.
	 */
	@JvmInline
	@Serializable
	value class Id(val value: Int) {
		// Zero marks an unset id.
		fun isValid(): Boolean = value != 0
	}
}
