/*
 * Dagger subcomponent under UserScope that fills the injectable members of a UserComponents holder
 * from four modules.
 */
package com.quarivio.di

import com.quarivio.presentation.UserComponents

import dagger.Subcomponent

@UserScope
@Subcomponent(modules = [ActivityModule::class, UserViewModelModule::class, UserBindModule::class, UserModule::class])
interface UserComponent {
    fun inject(holder: UserComponents)
}
