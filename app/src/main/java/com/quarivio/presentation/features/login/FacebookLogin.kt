package com.quarivio.presentation.features.login

import com.facebook.AccessToken

/**
 * The email and token are kept together; validationError defaults to null.
 */
data class FacebookLogin(
    val email: String,
    val accessToken: AccessToken,
    val validationError: ValidationError? = null,
) : LoginSheet()
