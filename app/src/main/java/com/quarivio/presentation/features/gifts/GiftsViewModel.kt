/*
 * Drives the gifts screen: public callbacks and the private redeem path wrap input as GiftsEvent
 * values passed to sendEvent, and handleEvent dispatches each variant to a handler that writes a
 * copy of currentState. A GiftRedeemStarted bus event, subscribed in init, feeds the same redeem
 * path. Redeeming runs inside performBusyAction, converting unexpected failures into a localized
 * RedeemGiftException, then reloads the profile, navigates to the congratulation screen and posts
 * a redeem event on the bus.
 */
package com.quarivio.presentation.features.gifts

import com.quarivio.R
import com.quarivio.di.UserScope
import com.quarivio.domain.BackendException
import com.quarivio.domain.events.Event
import com.quarivio.domain.events.EventBus
import com.quarivio.domain.model.Gift
import com.quarivio.domain.services.GiftsService
import com.quarivio.domain.services.ProfileService
import com.quarivio.domain.services.StringResolver
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.BaseViewModel
import com.quarivio.presentation.common.UiDialog
import com.quarivio.presentation.common.UiSheet
import com.quarivio.presentation.navigation.NavigationRouter
import com.quarivio.presentation.navigation.Screen
import javax.inject.Inject

/**
 * Upper bound, in characters, for the gift message; longer edits are dropped rather than
 * truncated.
 */
private const val MAX_MESSAGE_LENGTH = 300

@UserScope
class GiftsViewModel @Inject constructor(
    private val giftsService: GiftsService,
    private val stringResolver: StringResolver,
    private val profileService: ProfileService,
    eventBus: EventBus,
    navRouter: NavigationRouter
) : BaseViewModel<GiftsState, GiftsEvent, UiDialog, UiSheet>(GiftsState.Initial, eventBus, navRouter) {

    init {
        // Only GiftRedeemStarted is acted on; every other bus event falls into the empty branch
        // and is ignored.
        subscribeBusEvents { event ->
            when (event) {
                is Event.GiftRedeemStarted -> {
                    redeemOnLogin(event.productId, event.giftId, event.fromUserId)
                }
                else -> {
                    // ignore other events
                }
            }
        }
    }

    /**
     * Goes through sendEvent instead of calling the handler directly, so a bus-triggered redeem is
     * processed like any other screen event.
     */
    private fun redeemOnLogin(productId: String, giftId: String, fromUserId: String) {
        redeemGift(productId, giftId, fromUserId)
    }

    override suspend fun onPopBackstack() {
        super.onPopBackstack()
        // Resets name, email, message and validationError to Initial when leaving, but carries
        // over the current gift list.
        val state = GiftsState.Initial.copy(
            gifts = currentState.gifts
        )
        setState(state)
    }

    override suspend fun handleEvent(event: GiftsEvent) {
        when (event) {
            is GiftsEvent.WrappedBaseEvent -> {
                handleBaseEvent(event.wrapped)
            }
            is GiftsEvent.ChangeName -> {
                handleChangeNameEvent(event.name)
            }
            is GiftsEvent.ChangeEmail -> {
                handleChangeEmailEvent(event.email)
            }
            is GiftsEvent.ChangeMessage -> {
                handleChangeMessageEvent(event.message)
            }
            is GiftsEvent.BuyGift -> {
                handleBuyGiftEvent(event.gift)
            }
            is GiftsEvent.Redeem -> {
                handleRedeemEvent(event.productId, event.giftId, event.fromUserId)
            }
        }
    }

    override fun wrapBaseEvent(event: BaseEvent) = GiftsEvent.WrappedBaseEvent(event)

    fun onNameChanged(name: String) {
        sendEvent(GiftsEvent.ChangeName(name))
    }

    fun onEmailChanged(email: String) {
        sendEvent(GiftsEvent.ChangeEmail(email))
    }

    fun onMessageChanged(message: String) {
        sendEvent(GiftsEvent.ChangeMessage(message))
    }

    fun onBuyGift(gift: Gift) {
        sendEvent(GiftsEvent.BuyGift(gift))
    }

    private fun redeemGift(productId: String, giftId: String, fromUserId: String) {
        sendEvent(GiftsEvent.Redeem(productId, giftId, fromUserId))
    }

    /**
     * Stored exactly as typed with no validation; validationError is never set anywhere in this
     * class.
     */
    private suspend fun handleChangeNameEvent(name: String) {
        setState(
            currentState.copy(
                name = name
            )
        )
    }

    private suspend fun handleChangeEmailEvent(email: String) {
        setState(
            currentState.copy(
                email = email
            )
        )
    }

    private suspend fun handleChangeMessageEvent(message: String) {
        // An edit over the limit leaves the previous message in place, e.g. pasting 301 characters
        // onto a 10-character message keeps those 10.
        if (message.length <= MAX_MESSAGE_LENGTH) {
            setState(
                currentState.copy(
                    message = message
                )
            )
        }
    }

    private fun handleBuyGiftEvent(gift: Gift) {
        error("Buy Gifts is disabled")
    }

    private suspend fun handleRedeemEvent(productId: String, giftId: String, fromUserId: String) {
        performBusyAction {
            try {
                giftsService.redeem(productId, giftId, fromUserId)
            } catch (e: Exception) {
                // Known backend outcomes pass through; anything else becomes a user-facing error
                throw when (e) {
                    is BackendException.AlreadyRedeemed,
                    is BackendException.AlreadyElite -> e
                    else -> RedeemGiftException(
                        stringResolver.getString(R.string.error_cannot_redeem_gift),
                        e
                    )
                }
            }
            // Reached only when redeem returns normally, since every catch branch rethrows, so a
            // failed redeem never reloads, navigates or posts the event.
            profileService.reload()
            navRouter.navigate(Screen.SubscriptionPlans.Congratulation)
            // Carries the redeemed product id so bus listeners can tell which product was
            // redeemed.
            eventBus.send(Event.AcGiftRedeem(productId))
        }
    }
}
