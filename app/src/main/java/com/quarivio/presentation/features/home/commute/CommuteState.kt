/*
 * Immutable screen state holding the busy flag, the chosen commute minutes and the current
 * playlist; withBusy returns a copy with only busy changed.
 */
package com.quarivio.presentation.features.home.commute

import com.quarivio.domain.model.Audio
import com.quarivio.presentation.common.BaseUiState

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class CommuteState(
    override val busy: Boolean,
    val commuteMinutes: Int,
    val tracks: ImmutableList<Audio>,
) : BaseUiState<CommuteState> {
    override fun withBusy(busy: Boolean) = copy(busy = busy)

    companion object {
        // Starts with a 50-minute commute and no tracks.
        val Initial = CommuteState(
            busy = false,
            commuteMinutes = 50,
            tracks = persistentListOf(),
        )
    }
}
