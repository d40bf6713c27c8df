/*
 * Builds topic rows from domain topics and seeds the table with one built-in topic, both written
 * through the topic DAO.
 */
package com.quarivio.data.room

import com.quarivio.domain.model.AudioTopic

/**
 * The reverse of toAudioTopic: the paywall list is joined with ';', which is the separator that
 * the reading side splits on.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun AudioTopic.toEntity(): AudioTopicEntity {
    return AudioTopicEntity(
        id = id.value,
        title = title,
        score = score,
        onboarding = onboarding,
        playlistCount = playlistCount,
        imageUrl = imageUrl,
        paywallImageUrls = paywallImageUrls?.joinToString(";")
    )
}

/**
 * Writes a "New and trending" row with zero score and playlist count; because the insert replaces,
 * calling it again resets an existing row with that id, including any playlistCount set before.
 */
suspend fun AudioTopicDao.insertDefaults() {
    this.insertOrUpdate(
        listOf(
            AudioTopicEntity(
                id =AudioTopic.Id.newAndTrending.value,
                title = "New and trending",
                score = 0,
                onboarding = false,
                playlistCount = 0,
                imageUrl = null,
                paywallImageUrls = null
            ),
        )
    )
}
