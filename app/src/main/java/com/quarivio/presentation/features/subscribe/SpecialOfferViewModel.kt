/*
 * Drives the special-offer sheet. It turns the plans emitted by the products service's
 * specialOffers stream into labelled offers and shows them as a sheet on request. It also handles
 * unlocking an offer and declining it. The public methods only queue events through sendEvent, and
 * handleEvent sends each event to a private suspend handler. The pendingShow flag links the two
 * paths: a Show that arrives before any offers exist is remembered and served when the stream next
 * emits.
 */
package com.quarivio.presentation.features.subscribe

import com.quarivio.di.NoAuthScope
import com.quarivio.domain.events.Event
import com.quarivio.domain.events.EventBus
import com.quarivio.domain.events.PaywallSource
import com.quarivio.domain.services.ProductsService
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.BaseViewModel
import com.quarivio.presentation.navigation.NavigationRouter
import com.quarivio.presentation.navigation.Screen
import io.github.aakira.napier.Napier
import javax.inject.Inject
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

@NoAuthScope
class SpecialOfferViewModel @Inject constructor(
    private val productsService: ProductsService,
    eventBus: EventBus,
    navRouter: NavigationRouter,
) : BaseViewModel<SpecialOfferState, SpecialOfferEvent, ConfirmDismissDialog, SpecialOfferSheet>(
    SpecialOfferState.Initial,
    eventBus,
    navRouter
), SpecialOfferActions {

    /**
     * Set by handleShowEvent when there are no offers yet, cleared once the sheet is shown, and
     * read by the collector in init.
     */
    private var pendingShow = false
    override val tag = "SpecialOfferViewModel"
    /**
     * Replaced as a whole on every emission, so the position-based labels always follow the latest
     * list order.
     */
    private var offers: PersistentList<SpecialOffer> = persistentListOf()

    init {
        productsService.specialOffers
            .collectLaunched {
                // For example, an emission [A, B, C] becomes A as best_value, B as off_30 and C as
                // popular.
                offers = it.mapIndexed { index, plan -> plan.toSpecialOffer(index) }.toPersistentList()
                // A show request that arrived before the offers were loaded is served now
                if (pendingShow) showSpecialOffer()
            }
    }

    override suspend fun handleEvent(event: SpecialOfferEvent) {
        when (event) {
            is SpecialOfferEvent.WrappedBaseEvent -> handleBaseEvent(event.wrapped)
            SpecialOfferEvent.Show -> handleShowEvent()
            SpecialOfferEvent.DismissOffer -> handleDismissOfferEvent()
            is SpecialOfferEvent.UnlockOffer -> handleUnlockOfferEvent(event.offer)
            is SpecialOfferEvent.ConfirmDecline -> handleConfirmDeclineEvent(event.confirm)
        }
    }

    /**
     * activatePlan is awaited before the UI changes, so if it throws, the sheet stays open and
     * there is no navigation.
     */
    private suspend fun handleUnlockOfferEvent(offer: SpecialOffer) {
        productsService.activatePlan(offer.plan, PaywallSource.SecondAppOpen)
        hideSheet()
        navRouter.navigate(Screen.SubscriptionPlans.Congratulation)
    }

    /**
     * A false answer only closes the dialog, and the user goes back to the still-open offer sheet.
     */
    private suspend fun handleConfirmDeclineEvent(confirm: Boolean) {
        Napier.d("Confirm decline: $confirm", tag = tag)
        hideDialog()
        if (confirm.not()) return

        hideSheet()
    }

    /**
     * Dismissing does not close the sheet; it asks for confirmation, and the answer comes back
     * through confirmDecline.
     */
    private suspend fun handleDismissOfferEvent() {
        showDialog(ConfirmDismissDialog)
    }

    private suspend fun handleShowEvent() {
        if (offers.isEmpty()) {
            pendingShow = true
            return
        }
        Napier.d("Show special offer", tag = tag)
        pendingShow = false
        // The sheet receives a snapshot of the current immutable list, so later emissions do not
        // change a sheet that is already showing.
        showSheet(SpecialOfferSheet(offers))
        // Sent only when the sheet is really shown, so a deferred show is counted once, not at the
        // first request.
        eventBus.send(Event.PageViewPaywall(PaywallSource.SecondAppOpen))
    }

    override fun wrapBaseEvent(event: BaseEvent): SpecialOfferEvent.WrappedBaseEvent =
        SpecialOfferEvent.WrappedBaseEvent(event)

    fun showSpecialOffer() {
        sendEvent(SpecialOfferEvent.Show)
    }

    override fun unlockOffer(offer: SpecialOffer) {
        sendEvent(SpecialOfferEvent.UnlockOffer(offer))
    }

    override fun dismissOffer() {
        sendEvent(SpecialOfferEvent.DismissOffer)
    }

    fun confirmDecline(confirm: Boolean) {
        sendEvent(SpecialOfferEvent.ConfirmDecline(confirm))
    }
}
