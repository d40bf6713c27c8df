/*
 * Binds the domain interfaces for quotes, credentials, authentication, scheduling, settings and
 * creators to their implementations in the root graph. Callers depend only on the interface, and
 * Dagger builds the bound class through its injectable constructor. None of these bindings carries
 * a scope here, so whether each injection gets a new instance or a shared one is decided by the
 * implementation class's own annotation.
 */
package com.quarivio.di

import com.quarivio.data.other.SettingsImpl
import com.quarivio.data.repositories.CreatorRepositoryImpl
import com.quarivio.data.repositories.PrefsCredentialsRepositoryImpl
import com.quarivio.data.repositories.QuotesRepositoryImpl
import com.quarivio.data.scheduler.AlarmScheduler
import com.quarivio.data.services.AuthServiceImpl
import com.quarivio.domain.other.Settings
import com.quarivio.domain.repositories.CreatorRepository
import com.quarivio.domain.repositories.CredentialsRepository
import com.quarivio.domain.repositories.QuotesRepository
import com.quarivio.domain.scheduler.Scheduler
import com.quarivio.domain.services.AuthService
import dagger.Binds
import dagger.Module

@Module
abstract class RepoModule {
    @Binds
    abstract fun bindsQuotesRepository(impl: QuotesRepositoryImpl): QuotesRepository
    @Binds
    abstract fun bindsCredentialsRepository(impl: PrefsCredentialsRepositoryImpl): CredentialsRepository
    @Binds
    abstract fun bindAuthService(impl: AuthServiceImpl): AuthService
    /**
     * The domain Scheduler is backed by AlarmScheduler.
     */
    @Binds
    abstract fun bindScheduler(impl: AlarmScheduler): Scheduler
    @Binds
    abstract fun bindsSettings(impl: SettingsImpl): Settings
    @Binds
    abstract fun bindCreatorRepository(impl: CreatorRepositoryImpl): CreatorRepository
}
