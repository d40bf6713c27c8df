/*
 * Exposes the activity passed in at construction, both as ComponentActivity and as plain Activity.
 */
package com.quarivio.di

import android.app.Activity
import androidx.activity.ComponentActivity
import dagger.Module
import dagger.Provides

@Module
class ActivityModule(private val activity: ComponentActivity) {
    @Provides
    fun provideComponentActivity() = activity
    @Provides
    fun provideActivity(): Activity = activity
}
