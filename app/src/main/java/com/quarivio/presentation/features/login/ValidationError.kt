package com.quarivio.presentation.features.login

/** Reasons why form validation failed. */
enum class ValidationError {
    /**
     * Each value names the single field that failed validation: email or password.
     */
    InvalidEmail,
    InvalidPassword,
}
