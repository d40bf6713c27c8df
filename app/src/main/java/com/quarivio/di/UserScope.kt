/*
 * Per-user subcomponent scope, plus the @Named key used for the user id.
 */
package com.quarivio.di

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class UserScope {
    companion object {
        const val USER_ID = "UserID"
    }
}
