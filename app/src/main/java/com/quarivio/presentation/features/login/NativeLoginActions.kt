/*
 * Callbacks NativeLoginSheet invokes for edits, confirmation, restore requests and page changes.
 */
package com.quarivio.presentation.features.login

internal interface NativeLoginActions {
    fun changeEmail(email: String)
    fun changePassword(password: String)
    fun confirmData()
    fun onPageChanged(page: Int)
    fun restorePassword()
}
