/*
 * Callbacks the Facebook email sheet uses to report edits and confirmation.
 */
package com.quarivio.presentation.features.login

interface FacebookLoginActions {
    fun changeEmail(email: String)
    fun confirmData()
}
