/*
 * Maps a domain Creator into its Room row, the reverse of CreatorEntity.toCreator, and adds DAO
 * overloads that take a Creator.Id.
 */
package com.quarivio.data.room

import com.quarivio.domain.model.Creator

/**
 * A field added to Creator or CreatorEntity must be copied both here and in toCreator, or it is
 * dropped on one side of the round trip.
 */
fun Creator.toEntity(): CreatorEntity = CreatorEntity(
    id = id.value,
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

// Typed-id overloads that forward the raw id to the DAO queries.
suspend fun CreatorDao.get(id: Creator.Id): CreatorEntity? = get(id.value)

suspend fun CreatorDao.delete(id: Creator.Id) = delete(id.value)
