/*
 * The ways a user can sign in, each with a string code.
 */
package com.quarivio.domain.model

enum class LoginMethod(val code: String) {
    Facebook("facebook"),
    Email("email"),
    PasswordReset("passwordReset")
}
