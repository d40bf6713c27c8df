/*
 * Registers the onboarding, login and self-update view models in a multibound map keyed by the
 * class given to ViewModelKey. Also binds ViewModelProviderFactory as the
 * ViewModelProvider.Factory for NoAuthComponent.
 */
package com.quarivio.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quarivio.presentation.features.login.LoginViewModel
import com.quarivio.presentation.features.onboarding.OnboardingViewModel
import com.quarivio.presentation.features.selfupdate.SelfUpdateViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class NoAuthViewModelModule {

    /**
     * Anything that asks for ViewModelProvider.Factory in this component receives
     * ViewModelProviderFactory.
     */
    @Binds
    internal abstract fun bindViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory

    @ViewModelKey(OnboardingViewModel::class)
    @Binds
    @IntoMap
    internal abstract fun bindOnboardingViewModel(viewModel: OnboardingViewModel): ViewModel

    @ViewModelKey(LoginViewModel::class)
    @Binds
    @IntoMap
    internal abstract fun bindLoginViewModel(viewModel: LoginViewModel): ViewModel

    @ViewModelKey(SelfUpdateViewModel::class)
    @Binds
    @IntoMap
    internal abstract fun bindSelfUpdateViewModel(viewModel: SelfUpdateViewModel): ViewModel
}
