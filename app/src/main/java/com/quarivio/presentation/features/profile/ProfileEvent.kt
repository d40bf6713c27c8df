/*
 * Defines the events the profile view model consumes. Data objects stand for requests with no
 * arguments, and classes carry an action, an edited name, a selected variant or a confirmed flag.
 * WrappedBaseEvent lets shared BaseEvent values travel in the same stream. The two Confirm classes
 * each take a single Boolean instead of separate yes and no events.
 */
package com.quarivio.presentation.features.profile

import com.quarivio.domain.config.AB06SpecialOfferVariant
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.UiEvent

sealed class ProfileEvent : UiEvent {
    data object OnClickVersion : ProfileEvent()

    data object CommitName : ProfileEvent()
    data object Refresh : ProfileEvent()

    data object DeleteAccount : ProfileEvent()

    data object Logout : ProfileEvent()

    data object TakePhoto : ProfileEvent()

    class WrappedBaseEvent(val wrapped: BaseEvent) : ProfileEvent()

    class PerformAction(val action: ProfileAction) : ProfileEvent()

    class ConfirmLogout(val confirmed: Boolean) : ProfileEvent()

    class ConfirmDisconnectFacebook(val confirmed: Boolean) : ProfileEvent()

    class OnNameChanged(val name: String) : ProfileEvent()

    class SelectVariant(val variant: AB06SpecialOfferVariant) : ProfileEvent()
}
