/*
 * Events handled by the gifts view model: form edits, a buy request, a redeem request, plus a
 * wrapper that lets shared base events travel through the same handler.
 */
package com.quarivio.presentation.features.gifts

import com.quarivio.domain.model.Gift
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.UiEvent

sealed class GiftsEvent : UiEvent {
    class WrappedBaseEvent(val wrapped: BaseEvent) : GiftsEvent()
    class ChangeName(val name: String) : GiftsEvent()
    class ChangeEmail(val email: String) : GiftsEvent()
    class ChangeMessage(val message: String) : GiftsEvent()
    class BuyGift(
        val gift: Gift,
    ) : GiftsEvent()
    class Redeem(val productId: String, val giftId: String, val fromUserId: String) : GiftsEvent()
}
