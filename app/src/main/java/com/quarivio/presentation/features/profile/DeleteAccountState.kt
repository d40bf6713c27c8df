/*
 * Immutable delete-account state: a busy flag and the persistent set of chosen reasons, which
 * rules out duplicates and gives a new set for each change.
 */
package com.quarivio.presentation.features.profile

import com.quarivio.presentation.common.BaseUiState
import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.persistentSetOf

data class DeleteAccountState(
    override val busy: Boolean,
    val reasons: PersistentSet<Reason>
) : BaseUiState<DeleteAccountState> {

    override fun withBusy(busy: Boolean) = copy(busy = busy)

    companion object {

        // Starts idle with no reasons selected.
        val initial = DeleteAccountState(false, persistentSetOf())
    }
}
