/*
 * Declares the callbacks the profile screen can invoke, from editing the name to logging out.
 */
package com.quarivio.presentation.features.profile

interface ProfileActions {
    fun onClickVersion()
    fun reload()
    fun logout()
    fun deleteAccount()
    fun changeName(name: String)
    fun commitName()
    fun popBackStack()
    fun performAction(action: ProfileAction)
}
