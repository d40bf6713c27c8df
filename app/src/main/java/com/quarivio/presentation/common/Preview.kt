/*
 * Builds fixed sample domain objects for Compose previews as extension functions on each model's
 * companion, so a preview can call, for example, Audio.forPreview(3) and get a fully filled
 * instance.
 */
package com.quarivio.presentation.common

import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.ChatRoom
import com.quarivio.domain.model.Creator
import com.quarivio.domain.model.Message
import com.quarivio.domain.model.Playlist
import com.quarivio.domain.model.Video
import com.soywiz.klock.DateTime
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Only id and the title derived from it vary; forPreview(2) yields the title "Playlist 2" with
 * every other field unchanged.
 */
internal fun Playlist.Companion.forPreview(id: Int = 1) = Playlist(
    id = Playlist.Id(id),
    title = "Playlist $id",
    score = 5,
    imageUrl = "https://img.app.example/files/374d9daeec3636ddc3d15f2c17e149f0.jpg",
    description = "Description",
    subscribedCount = 10,
    creatorId = Creator.Id(99),
    badgeCount = 0,
    premium = false,
    creatorUserId = null,
    audioCount = 99
)

internal fun Audio.Companion.forPreview(id: Int = 1, title: String = "Audio Title $id") = Audio(
    id = Audio.Id(id),
    title = title,
    audioUrl = "",
    imageUrl = "https://img.app.example/files/dd35f265ffd9507504dbfbab7f8a7ef0.jpg",
    creatorTitle = "Casey Doe",
    duration = 180.toDuration(DurationUnit.SECONDS),
    score = 100,
    likeCount = 10,
    playCount = 200,
    explicit = false,
    isNew = true,
    creatorId = Creator.Id(100),
    creatorProfilePicUrl = null,
    premium = false,
    likedByMe = true
)

/**
 * createdAt is read from the clock on each call, so the date shown in a preview changes from day
 * to day.
 */
internal fun Video.Companion.forPreview(
    id: Int = 1,
    title: String = "Video $id"
) = Video(
    id = Video.Id(id),
    title = title,
    videoUrl = "https://storage.googleapis.com/exoplayer-test-media-0/BigBuckBunny_320x180.mp4",
    thumbnailUrl = "",
    teaserUrl = null,
    premium = true,
    playCount = 100,
    score = 100,
    createdAt = DateTime.now().date,
    likeCount = 100,
    likedByMe = false,
    description = "Description of $title, bla-bla-bla..."
)

/**
 * id has no default; peerId and lastMessageId stay 1 whatever id is, and the unread count, text
 * and time default to zero or null.
 */
internal fun ChatRoom.Companion.forPreview(
    id: Int,
    unreadCount: Int = 0,
    lastMessageText: String? = null,
    lastMessageDateTime: DateTime? = null
) = ChatRoom(
    id = ChatRoom.Id(id),
    peerId = Creator.Id(1),
    lastMessageId = Message.Id(1),
    unreadCount = unreadCount,
    lastMessageText = lastMessageText,
    lastMessageAt = lastMessageDateTime
)

/**
 * The id is always 1, so creators built here differ only by title and the text fields.
 */
internal fun Creator.Companion.forPreview(
    title: String,
    tagline: String? = null,
    description: String? = null
) = Creator(
    id = Creator.Id(1),
    title = title,
    tagline = tagline,
    description = description
)
