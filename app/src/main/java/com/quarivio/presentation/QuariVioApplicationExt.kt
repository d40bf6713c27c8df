package com.quarivio.presentation

import android.content.Context
import com.quarivio.di.ApplicationComponent

/**
 * Renaming either key resets the stored flag, so FirstAppOpen would fire again.
 */
const val PREFS_FILE = "quarivio_app"
const val PREF_FIRST_RUN = "first_run"

/**
 * Throws ClassCastException if the application is not QuariVioApplication.
 */
val Context.appComponent: ApplicationComponent get() = (applicationContext as QuariVioApplication).appComponent
