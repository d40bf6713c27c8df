package com.quarivio.presentation.features.widgets

/**
 * Log tag for messages from this widget.
 */
private const val TAG = "DailyAudioWidget"
