/*
 * Activity-level subcomponent that injects MainActivity and can open a further UserComponent from
 * a UserModule.
 */
package com.quarivio.di

import com.quarivio.presentation.MainActivity
import dagger.Subcomponent

@NoAuthScope
@Subcomponent(modules = [ActivityModule::class, NoAuthViewModelModule::class, ActivityBindModule::class])
interface NoAuthComponent {
    fun inject(activity: MainActivity)
    fun plusUserComponent(userModule: UserModule): UserComponent
}
