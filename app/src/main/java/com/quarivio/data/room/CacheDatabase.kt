/*
 * Declares the Room cache database, listing every entity table it holds and one accessor for each
 * DAO that callers use to reach those tables. Room generates the concrete class, and callers go
 * through the DAO accessors instead of writing SQL against the database. The two string constants
 * are exposed as named values on the companion object.
 */
package com.quarivio.data.room

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Every table class must be listed here for Room to create it; a change to any listed entity's
 * columns needs a new version number together with a migration or another way to handle the old
 * schema.
 */
@Database(
    entities = [
        AudioEntity::class,
        AudioTopicEntity::class,
        CreatorEntity::class,
        FollowedPlaylist::class,
        CustomPlaylist::class,
        PlaylistEntity::class,
        LikedVideosOrder::class,
        ChatRoomEntity::class,
        MessageEntity::class,
        PlaylistAudioTopicLink::class,
        QuoteEntity::class,
        VideoEntity::class,
        VideoTopicEntity::class,
        PlaylistAudioLink::class,
        PlaylistAudioRecommendation::class,
        LikedAudiosOrder::class,
        VideoCreatorLink::class,
        VideoVideoTopicLink::class,
        RecommendedVideoEntity::class,
        RecommendedPlaylistEntity::class,
    ],
    version = 94
)
abstract class CacheDatabase : RoomDatabase() {

    /**
     * Each abstract accessor is implemented by Room and returns the DAO for its tables.
     */
    abstract fun audioDao(): AudioDao

    abstract fun audioTopicDao(): AudioTopicDao

    abstract fun creatorDao(): CreatorDao

    abstract fun followedPlaylistDao(): FollowedPlaylistDao

    abstract fun customPlaylistDao(): CustomPlaylistDao

    abstract fun playlistDao(): PlaylistDao

    abstract fun likedVideosOrderDao(): LikedVideosOrderDao

    abstract fun messageDao(): MessageDao

    abstract fun chatRoomDao(): ChatRoomDao

    abstract fun playlistAudioTopicDao(): PlaylistAudioTopicDao

    abstract fun quoteDao(): QuoteDao

    abstract fun videoDao(): VideoDao

    abstract fun videoTopicDao(): VideoTopicDao

    abstract fun playlistAudioLinkDao(): PlaylistAudioLinkDao

    abstract fun playlistAudioRecommendationDao(): PlaylistAudioRecommendationDao

    abstract fun likedAudiosOrderDao(): LikedAudiosOrderDao

    abstract fun videoCreatorsDao(): VideoCreatorsDao

    abstract fun videoVideoTopicLinkDao(): VideoVideoTopicLinkDao

    companion object {
        const val RECENT_AUDIOS = "recent_audios"
        const val RECOMMENDED_AUDIOS = "recommended_audios"
    }
}
