/*
 * Tells Dagger which concrete class to build whenever code inside the user subcomponent asks for
 * one of nine service or repository interfaces. Each abstract method maps its implementation
 * parameter to its interface return type. Dagger reads these declarations at compile time and
 * never calls them, so each implementation must itself be injectable.
 */
package com.quarivio.di

import com.quarivio.data.repositories.PlaylistRepositoryImpl
import com.quarivio.data.repositories.SearchServiceImpl
import com.quarivio.data.repositories.UserAudioRepositoryImpl
import com.quarivio.data.repositories.VideoRepositoryImpl
import com.quarivio.data.services.ChatServiceImpl
import com.quarivio.data.services.GiftsServiceImpl
import com.quarivio.data.services.ProfileServiceImpl
import com.quarivio.data.services.ReviewManagerImpl
import com.quarivio.data.services.ShareServiceImpl
import com.quarivio.domain.repositories.PlaylistRepository
import com.quarivio.domain.repositories.SearchService
import com.quarivio.domain.repositories.UserAudioRepository
import com.quarivio.domain.repositories.VideoRepository
import com.quarivio.domain.services.ChatService
import com.quarivio.domain.services.GiftsService
import com.quarivio.domain.services.ProfileService
import com.quarivio.domain.services.ReviewManager
import com.quarivio.domain.services.ShareService

import dagger.Binds
import dagger.Module

/**
 * The suppression covers the abstract methods, which no Kotlin code calls.
 */
@Suppress("unused")
@Module
abstract class UserBindModule {

    @Binds
    abstract fun bindProfileService(impl: ProfileServiceImpl): ProfileService

    @Binds
    abstract fun bindVideoRepository(impl: VideoRepositoryImpl): VideoRepository

    @Binds
    abstract fun bindsGiftsService(impl: GiftsServiceImpl): GiftsService

    @Binds
    abstract fun bindSearchService(impl: SearchServiceImpl): SearchService

    @Binds
    abstract fun bindPlaylistRepository(impl: PlaylistRepositoryImpl): PlaylistRepository

    @Binds
    abstract fun bindUserAudioRepository(impl: UserAudioRepositoryImpl): UserAudioRepository

    /**
     * Asking for ReviewManagerImpl directly still works; this binding only adds the ReviewManager
     * interface as a second way to reach it.
     */
    @Binds
    abstract fun bindReviewManager(impl: ReviewManagerImpl): ReviewManager

    @Binds
    abstract fun bindsShareService(impl: ShareServiceImpl): ShareService

    @Binds
    abstract fun bindsChatService(impl: ChatServiceImpl): ChatService

}
