/*
 * Callbacks for the deletion dialog: hide it or confirm the deletion.
 */
package com.quarivio.presentation.features.profile

interface DeleteAccountDialogActions {
    fun onHideDialog()

    fun confirmDelete()
}
