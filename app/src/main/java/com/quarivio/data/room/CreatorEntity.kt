/*
 * Stores one creator as a row of the creators table and turns it back into the domain Creator,
 * copying every field unchanged except the id, which toCreator wraps in Creator.Id.
 */
package com.quarivio.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quarivio.domain.model.Creator

@Entity(tableName = CreatorEntity.tableName)
data class CreatorEntity(
    @PrimaryKey
    val id: Int,
    val title: String,
    val tagline: String?,
    val email: String?,
    val thumbnailUrl: String?,
    val marketingUrl: String?,
    val iconImageUrl: String?,
    val actionText: String?,
    val description: String?,
    val instagramUrl: String?,
    val facebookUrl: String?,
    val twitterUrl: String?,
    val youtubeUrl: String?,
    val soundcloudUrl: String?,
    val websiteUrl: String?,
    val podcastUrl: String?,
) {
    companion object {
        /**
         * The entity annotation reads this constant, so the table name is written in one place.
         */
        const val tableName = "creators"
    }

    /**
     * Nullable columns are handed through as null, with no defaults filled in, so an absent link
     * stays absent in the domain model.
     */
    fun toCreator(): Creator = Creator(
        id = Creator.Id(id),
        title = title,
        tagline = tagline,
        email = email,
        thumbnailUrl = thumbnailUrl,
        marketingUrl = marketingUrl,
        iconImageUrl = iconImageUrl,
        actionText = actionText,
        description = description,
        instagramUrl = instagramUrl,
        facebookUrl = facebookUrl,
        twitterUrl = twitterUrl,
        youtubeUrl = youtubeUrl,
        soundcloudUrl = soundcloudUrl,
        websiteUrl = websiteUrl,
        podcastUrl = podcastUrl,
    )
}
