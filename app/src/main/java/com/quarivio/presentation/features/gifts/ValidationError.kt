/*
 * Names the two input checks that can fail: one for the name and one for the email.
 */
package com.quarivio.presentation.features.gifts

enum class ValidationError {
    InvalidName,
    InvalidEmail,
}
