package com.quarivio.presentation.features.mediaplayers

/**
 * File-private: usable only within this file.
 */
private enum class PlayerType { AudioPlayer, VideoPlayer }
