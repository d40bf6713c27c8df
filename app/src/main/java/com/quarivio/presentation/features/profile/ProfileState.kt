/*
 * Holds the whole profile screen as one value, changed only by copying it with some fields
 * replaced. The busy flag follows the BaseUiState contract through withBusy, while progress is a
 * separate flag the screen can set by itself.
 */
package com.quarivio.presentation.features.profile

import com.quarivio.domain.model.Membership
import com.quarivio.domain.model.SubscriptionPlan
import com.quarivio.presentation.common.BaseUiState

/**
 * Single immutable state for the Profile screen.
 */
data class ProfileState(
    override val busy: Boolean,
    val plan: SubscriptionPlan?,
    val isLifetime: Boolean,
    val userName: String?,
    val profileImageUrl: String?,
    val isFacebookConnected: Boolean,
    val progress: Boolean,
) : BaseUiState<ProfileState> {

    override fun withBusy(busy: Boolean) = copy(
        busy = busy,
    )

    companion object {

        // Starts with no plan, user or progress, but reads the lifetime flag from Membership once,
        // when the companion object is first initialised, so later membership changes must arrive
        // through state updates.
        val initial = ProfileState(
            busy = false,
            plan = null,
            isLifetime = Membership.isLifetime(),
            userName = null,
            profileImageUrl = null,
            isFacebookConnected = false,
            progress = false,
        )
    }
}
