/*
 * Provides the Room database and its DAOs to the root graph. The database is created once per
 * component through the singleton-scoped provider, and every DAO provider takes that single
 * instance and calls its accessor. The DAO providers carry no scope, so each injection calls the
 * accessor again, but every DAO still comes from the same database. Adding a DAO requires both an
 * accessor on CacheDatabase and a provider method here.
 */
package com.quarivio.di

import android.content.Context
import androidx.room.Room
import com.quarivio.data.room.AudioDao
import com.quarivio.data.room.AudioTopicDao
import com.quarivio.data.room.CacheDatabase
import com.quarivio.data.room.ChatRoomDao
import com.quarivio.data.room.CreatorDao
import com.quarivio.data.room.CustomPlaylistDao
import com.quarivio.data.room.FollowedPlaylistDao
import com.quarivio.data.room.LikedAudiosOrderDao
import com.quarivio.data.room.LikedVideosOrderDao
import com.quarivio.data.room.MessageDao
import com.quarivio.data.room.PlaylistAudioLinkDao
import com.quarivio.data.room.PlaylistAudioRecommendationDao
import com.quarivio.data.room.PlaylistAudioTopicDao
import com.quarivio.data.room.PlaylistDao
import com.quarivio.data.room.QuoteDao
import com.quarivio.data.room.VideoCreatorsDao
import com.quarivio.data.room.VideoDao
import com.quarivio.data.room.VideoTopicDao
import com.quarivio.data.room.VideoVideoTopicLinkDao
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class RoomModule {
    @Provides @Singleton
    fun provideDatabase(context: Context): CacheDatabase {
        // Uses the database file name "cache_db". The Context parameter must be bound in
        // ApplicationComponent's graph for this method to resolve.
        return Room.databaseBuilder(context, CacheDatabase::class.java, "cache_db").build()
    }

    /**
     * This and the methods below each expose one DAO from the shared database. Callers inject the
     * DAO type directly instead of the database.
     */
    @Provides fun provideCacheAudioDao(db: CacheDatabase): AudioDao = db.audioDao()
    @Provides fun provideAudioTopicDao(db: CacheDatabase): AudioTopicDao = db.audioTopicDao()


    @Provides fun provideVideoDao(db: CacheDatabase): VideoDao = db.videoDao()
    @Provides fun provideCreatorDao(db: CacheDatabase): CreatorDao = db.creatorDao()
    @Provides fun provideVideoTopicDao(db: CacheDatabase): VideoTopicDao = db.videoTopicDao()
    @Provides fun provideVideoCreatorsDao(db: CacheDatabase): VideoCreatorsDao = db.videoCreatorsDao()

    @Provides fun providePlaylistDao(db: CacheDatabase): PlaylistDao = db.playlistDao()
    @Provides fun providePlaylistAudioTopicDao(db: CacheDatabase): PlaylistAudioTopicDao = db.playlistAudioTopicDao()
    @Provides fun providePlaylistAudioLinkDao(db: CacheDatabase): PlaylistAudioLinkDao = db.playlistAudioLinkDao()
    @Provides fun providePlaylistAudioRecommendationDao(db: CacheDatabase): PlaylistAudioRecommendationDao = db.playlistAudioRecommendationDao()


    @Provides fun provideQuoteDao(db: CacheDatabase): QuoteDao = db.quoteDao()

    @Provides fun provideVideoVideoTopicLinkDao(db: CacheDatabase): VideoVideoTopicLinkDao = db.videoVideoTopicLinkDao()

    @Provides fun provideMessageDao(db: CacheDatabase): MessageDao = db.messageDao()
    @Provides fun provideChatRoomDao(db: CacheDatabase): ChatRoomDao = db.chatRoomDao()

    @Provides fun provideLikedAudiosOrderDao(db: CacheDatabase): LikedAudiosOrderDao = db.likedAudiosOrderDao()
    /**
     * Supplies LikedVideosOrderDao despite the shortened method name. Dagger matches providers by
     * return type, not by method name.
     */
    @Provides fun provideLikedVOrderDao(db: CacheDatabase): LikedVideosOrderDao = db.likedVideosOrderDao()

    /**
     * Custom and followed playlists have their own DAOs, separate from PlaylistDao above.
     */
    @Provides fun provideCustomPlaylistDao(db: CacheDatabase): CustomPlaylistDao = db.customPlaylistDao()
    @Provides fun provideFollowedPlaylistDao(db: CacheDatabase): FollowedPlaylistDao = db.followedPlaylistDao()
}
