/*
 * Distinguishes the two kinds of player, audio and video.
 */
package com.quarivio.presentation.features.mediaplayers

internal enum class PlayerType { AudioPlayer, VideoPlayer }
