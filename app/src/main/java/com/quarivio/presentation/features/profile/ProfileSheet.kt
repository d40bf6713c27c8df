/*
 * Lists the sheets the profile screen can show; only SecuredSettings carries data, the offer
 * variant and a possibly null user.
 */
package com.quarivio.presentation.features.profile

import com.quarivio.domain.config.AB06SpecialOfferVariant
import com.quarivio.domain.model.User
import com.quarivio.presentation.common.UiSheet

sealed class ProfileSheet : UiSheet {
    data object Reminders : ProfileSheet()
    class SecuredSettings(
        val activeVariant: AB06SpecialOfferVariant,
        val user: User?,
    ) : ProfileSheet()
    data object DeleteAccount : ProfileSheet()
}
