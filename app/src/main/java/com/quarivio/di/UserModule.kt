/*
 * Supplies per-user values the subcomponent cannot build itself: the user passed in when the
 * module is created, that user's id string under the UserID name, and onboarding results that may
 * be null.
 */
package com.quarivio.di

import com.quarivio.domain.model.User
import com.quarivio.presentation.features.onboarding.OnboardingResults

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
class UserModule(
    private val user: User,
    private val onboardingResults: OnboardingResults?,
) {

    @Provides
    fun provideUser(): User = user

    @Named(UserScope.USER_ID)
    @Provides
    fun provideUserId(): String {
        return user.id.value
    }

    @Provides
    fun provideOnboardingResults(): OnboardingResults? {
        return onboardingResults
    }

}
