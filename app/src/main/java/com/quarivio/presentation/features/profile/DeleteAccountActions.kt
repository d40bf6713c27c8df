/*
 * Callbacks for the account-deletion screen: start deletion, toggle a selected reason, or cancel.
 */
package com.quarivio.presentation.features.profile

interface DeleteAccountActions {
    fun deleteAccount()
    fun toggleReason(reason: Reason)

    fun cancelDelete()
}
