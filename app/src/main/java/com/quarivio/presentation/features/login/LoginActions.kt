/*
 * Declares login screen user events: field edits, sign-in options, link taps, alert dismissal and
 * back navigation.
 */
package com.quarivio.presentation.features.login

interface LoginActions {
    fun changeEmail(email: String)

    fun changePassword(password: String)

    fun confirmData()

    fun onFacebookSignIn()

    fun onLoginWithEmail()

    fun onLinkClick(link: String)

    fun restorePassword()

    fun onAlertClosed()

    fun popBackStack()
}
