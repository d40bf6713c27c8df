package com.quarivio.presentation.features.profile

/**
 * A top-level private constant, so it is visible only inside this file.
 */
private const val TAG = "ProfileViewModel"
