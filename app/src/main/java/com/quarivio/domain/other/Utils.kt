/*
 * Reads Parcelable array lists from a Bundle or Intent, using the class-typed getters on Android
 * 13 (TIRAMISU) and newer and the deprecated untyped getters below it.
 */
package com.quarivio.domain.other

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

/**
 * reified T lets the typed overload receive T::class.java at each call site.
 */
inline fun <reified T: Parcelable> Bundle.parcelableArrayList(key: String): ArrayList<T>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    getParcelableArrayList(key, T::class.java)
} else {
    @Suppress("DEPRECATION")
    getParcelableArrayList(key)
}

inline fun <reified T : Parcelable> Intent.parcelableArrayList(key: String): ArrayList<T>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    getParcelableArrayListExtra(key, T::class.java)
} else {
    @Suppress("DEPRECATION")
    getParcelableArrayListExtra(key)
}
