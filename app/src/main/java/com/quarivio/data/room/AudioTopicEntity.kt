/*
 * Stores one audio topic as a Room row and turns it back into the domain AudioTopic, keeping the
 * paywall image list as one delimited string column.
 */
package com.quarivio.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quarivio.domain.model.AudioTopic

@Entity(tableName = AudioTopicEntity.tableName)
data class AudioTopicEntity(
    @PrimaryKey val id: Int,
    val title: String,
    val score: Int,
    val onboarding: Boolean,
    val playlistCount: Int,
    val imageUrl: String?,
    val paywallImageUrls: String?,
) {
    /**
     * The paywall URLs are split on ';' to undo the join done when saving, so "a.png;b.png"
     * becomes [a.png, b.png], and a null column stays null.
     */
    fun toAudioTopic(): AudioTopic {
        return AudioTopic(
            id = AudioTopic.Id(id),
            title = title,
            score = score,
            onboarding = onboarding,
            playlistCount = playlistCount,
            imageUrl = imageUrl,
            paywallImageUrls = paywallImageUrls?.split(';'),
        )
    }

    companion object {
        /**
         * Shared by the entity annotation and the topic DAO queries, so the table name is set in
         * one place.
         */
        const val tableName = "audioTopics"
    }
}
