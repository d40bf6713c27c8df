/*
 * Sets how many milliseconds ContentRouter waits before opening a playlist.
 */
package com.quarivio.data.other

internal const val OPEN_PLAYLIST_DELAY = 500L
