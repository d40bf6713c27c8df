/*
 * Application-wide bindings that ApplicationComponent includes, mapping the users service and the
 * ads and audio repositories to their implementations. Because they are in the root graph, these
 * interfaces are also visible to every subcomponent.
 */
package com.quarivio.di

import com.quarivio.data.repositories.AdsRepositoryImpl
import com.quarivio.data.repositories.AudioRepositoryImpl
import com.quarivio.data.services.UsersServiceImpl
import com.quarivio.domain.repositories.AdsRepository
import com.quarivio.domain.repositories.AudioRepository
import com.quarivio.domain.services.UsersService
import dagger.Binds
import dagger.Module

@Module
abstract class AppBindModule {
    @Binds
    abstract fun bindUsersService(impl: UsersServiceImpl): UsersService

    @Binds
    abstract fun bindAdsRepository(impl: AdsRepositoryImpl): AdsRepository
    @Binds
    abstract fun bindAudioRepository(impl: AudioRepositoryImpl): AudioRepository
}
