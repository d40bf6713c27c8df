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
 * Fixed sample data for previews; the id also sets the title, so different ids give distinct
 * titles.
 */
internal fun Playlist.Companion.forPreview(id: Int = 1) = Playlist(
    id = Playlist.Id(id),
    title = "Playlist $id",
    _itemsCount = 99,
    imageAssetUrl = "https://img.app.example/files/374d9daeec3636ddc3d15f2c17e149f0.jpg",
    description = "Description",
    creatorId = Creator.Id(99),
    modifiedAt = null,
    updatedAt = 10,
    _isEditable = true,
    deletedAt = null,
    localImageAssetUri = null,
    position = 5
)

/**
 * Overriding title lets several previews share an id yet show different text.
 */
internal fun Audio.Companion.forPreview(id: Int = 1, title: String = "Audio Title $id") = Audio(
    id = Audio.Id(id),
    title = title,
    transcriptUrl = "",
    imageAssetUrl = "https://img.app.example/files/dd35f265ffd9507504dbfbab7f8a7ef0.jpg",
    creatorTitle = "Casey Doe",
    duration = 180.toDuration(DurationUnit.SECONDS),
    updatedAt = 100,
    modifiedAt = 10,
    deletedAt = 200,
    isPublished = true,
    isFree = true,
    creatorId = Creator.Id(100),
    localStreamUrl = null,
    isFavorite = true,
    isRecommended = true,
    localImageAssetUri = null,
    albumId = null
)

/**
 * modifiedAt comes from the current date, so this preview's data changes from day to day.
 */
internal fun Video.Companion.forPreview(
    id: Int = 1,
    title: String = "Video $id"
) = Video(
    id = Video.Id(id),
    title = title,
    streamUrl = "https://storage.googleapis.com/exoplayer-test-media-0/BigBuckBunny_320x180.mp4",
    localStreamUrl = null,
    imageAssetUrl = "",
    isPublished = true,
    updatedAt = 100,
    deletedAt = 100,
    modifiedAt = DateTime.now().date,
    duration = 100,
    isFree = false,
    description = "Description of $title, bla-bla-bla..."
)

/**
 * Unread count and last message are optional, so a preview can show an empty room or one with
 * activity.
 */
internal fun ChatRoom.Companion.forPreview(
    id: Int,
    unreadCount: Int = 0,
    lastMessageText: String? = null,
    lastMessageDateTime: DateTime? = null
) = ChatRoom(
    id = ChatRoom.Id(id),
    creatorId = Creator.Id(1),
    pinnedMessageId = Message.Id(1),
    latestMessageId = Message.Id(1),
    unreadCount = unreadCount,
    _lastMessageText = lastMessageText,
    _lastMessageDateTime = lastMessageDateTime
)

/**
 * The id is always 1, so every creator built here shares one id, matching the chat room preview's
 * creator.
 */
internal fun Creator.Companion.forPreview(
    title: String,
    tagline: String? = null,
    description: String? = null
) = Creator(
    id = Creator.Id(1),
    title = title,
    tagLine = tagline,
    description = description
)
