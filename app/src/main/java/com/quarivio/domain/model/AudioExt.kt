/*
 * Provides list replacement for audio items and Int–Boolean conversion.
 */
@file:JvmName("AudioKt")

package com.quarivio.domain.model

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList

const val FULLY_PLAYED_LIMIT = 0.95
/**
 * Every element whose id matches is swapped for audio, keeping order; no match yields equal
 * elements.
 */
fun ImmutableList<Audio>.byReplace(audio: Audio): PersistentList<Audio> = map { if (it.id == audio.id) audio else it }.toPersistentList()

/**
 * Any nonzero value, such as -1, gives true.
 */
internal fun Int.toBoolean() = this != 0

internal fun Boolean.toInt() = if (this) 1 else 0
