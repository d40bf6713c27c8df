/*
 * Drives the quotes screen. Every public action method only posts a QuotesEvent, and handleEvent
 * later sends it to a private handler that reads currentState and publishes a copied state. Init
 * queues a feed refresh and listens to the profile configuration and to membership, keeping the
 * theme, font, elite flag and hint in sync. Theme editing has two phases: EditTheme records the
 * current indices in oldThemeIndex and oldFontIndex, select events change the preview, and
 * ApplyTheme either saves to the profile behind an elite check or restores the recorded indices.
 * Sharing, copying and likes act on quotes by their position in the feed and post Event entries on
 * the event bus.
 */
package com.quarivio.presentation.features.quotes

import android.graphics.Bitmap
import com.quarivio.R
import com.quarivio.di.UserScope
import com.quarivio.domain.events.Event
import com.quarivio.domain.events.EventBus
import com.quarivio.domain.events.PaywallSource
import com.quarivio.domain.model.Membership
import com.quarivio.domain.model.Quote
import com.quarivio.domain.model.User
import com.quarivio.domain.model.byReplace
import com.quarivio.domain.other.Settings
import com.quarivio.domain.repositories.QuotesRepository
import com.quarivio.domain.services.ProfileService
import com.quarivio.domain.services.ShareService
import com.quarivio.domain.services.StringResolver
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.BaseViewModel
import com.quarivio.presentation.common.UiSheet
import com.quarivio.presentation.navigation.NavigationRouter
import com.quarivio.presentation.other.IntentHelper
import javax.inject.Inject
import javax.inject.Named
import kotlinx.collections.immutable.toPersistentList

/**
 * Upper limit on the number of quotes.
 */
const val MAX_QUOTES = 500

@UserScope
class QuotesViewModel @Inject constructor(
    @Named("UserID") userId: String,
    private val settings: Settings,
    private val quotesRepository: QuotesRepository,
    private val profileService: ProfileService,
    private val stringResolver: StringResolver,
    private val shareService: ShareService,
    private val intentHelper: IntentHelper,
    eventBus: EventBus,
    navigationRouter: NavigationRouter
) : BaseViewModel<QuotesState, QuotesEvent, QuotesDialog, UiSheet>(
    initialState = QuotesState.Initial,
    eventBus = eventBus,
    navRouter = navigationRouter
), QuotesActions {

    /**
     * The injected raw string is wrapped once and reused for every feed fetch.
     */
    private val userId = User.Id(userId)

    override val tag = "QuotesViewModel"

    /**
     * Baseline indices that ApplyTheme compares against to detect a change, and restores when an
     * edit is cancelled.
     */
    private var oldThemeIndex = 0
    private var oldFontIndex = 0

    init {
        // Only queues a Refresh event; the repository is not called until handleEvent processes
        // it.
        refresh()

        profileService.configurationFlow.collectLaunched { configuration ->
            val state = currentState
            // Fallback indices when no theme or font is configured
            val themeIndex =
                configuration.quotesThemeId?.let { quotesThemeId ->
                    state.quoteThemes.indexOfFirst { it.id == quotesThemeId }.takeIf { it >= 0 }
                } ?: QuoteTheme.Default
            // indexOfFirst returns -1 when the configured id or font name matches no loaded entry,
            // and that case takes the fallback just like a null value.
            val fontIndex =
                configuration.quotesFont?.let { quotesFont ->
                    state.quoteFonts.indexOfFirst { it.name == quotesFont }.takeIf { it >= 0 }
                } ?: QuoteFont.Default

            // Copies the state read at the start of the collector, so only the two indices change.
            // For example, if quotesThemeId matches the third loaded theme, themeIndex becomes 2.
            setState(state.copy(themeIndex = themeIndex, fontIndex = fontIndex))
        }

        subscribeMembership { membership ->
            val state = currentState
            // A non-null membership means elite. The hint is worked out again because getHint's
            // second step depends on elite status.
            setState(state.copy(eliteMode = membership != null, hint = getHint()))
        }

        // Set to -1 until EditTheme or a save records the real indices, so the first save before
        // any edit counts as a change.
        oldFontIndex = -1
        oldThemeIndex = -1
    }

    /**
     * Steps through hints using the ordinal last stored in settings. If none is stored, the result
     * is SwipeUp. If SwipeUp was shown and the user is elite, the result is SwipeLeftRight.
     * Otherwise it is null. The stored value is a position in Hint.entries, so reordering Hint
     * would change what saved values mean.
     */
    private suspend fun getHint(): Hint? {
        val lastShownHint = settings.getLastShownQuoteHintOrdinal()?.let { Hint.entries[it] }
        return when {
            lastShownHint == null -> Hint.SwipeUp
            lastShownHint == Hint.SwipeUp && Membership.isElite() -> Hint.SwipeLeftRight
            else -> null
        }
    }

    /**
     * Needs a non-empty feed and activeIndex inside it; otherwise the list access throws.
     */
    private fun getCurrentQuote(): Quote {
        val state = currentState
        return state.quotes[state.activeIndex]
    }

    /**
     * Each event type maps to exactly one handler. Events are handled one at a time, in the order
     * the public methods posted them.
     */
    override suspend fun handleEvent(event: QuotesEvent) {
        when (event) {
            is QuotesEvent.QuoteChanged -> handleQuoteChangedEvent(event.index)
            is QuotesEvent.Refresh -> handleRefreshEvent(
                quoteId = event.quoteId,
                forShare = event.forShare
            )

            is QuotesEvent.ToggleLike -> handleToggleLikeEvent(event.index)
            QuotesEvent.ClearSnackMessage -> handleClearSnackMessageEvent()
            QuotesEvent.CopyText -> handleCopyTextEvent()
            is QuotesEvent.ShareImage -> handleShareImageEvent(
                to = event.to,
                bitmap = event.bitmap
            )

            is QuotesEvent.WrappedBaseEvent -> handleBaseEvent(event.wrapped)
            QuotesEvent.EditTheme -> handleEditThemeEvent()
            is QuotesEvent.ApplyTheme -> handleApplyThemeEvent(save = event.save)
            is QuotesEvent.SelectFont -> handleSelectFontEvent(event.index)
            is QuotesEvent.SelectTheme -> handleSelectThemeEvent(event.index)
            QuotesEvent.ToggleShowControls -> handleToggleShowControlsEvent()
            QuotesEvent.OnShow -> handleOnShowEvent()
            QuotesEvent.OnHide -> handleOnHideEvent()
            is QuotesEvent.OpenSettings -> handleOpenSettingsEvent(open = event.open)
            QuotesEvent.PermissionDenied -> handlePermissionDeniedEvent()
        }
    }

    private suspend fun handlePermissionDeniedEvent() {
        showDialog(QuotesDialog.PermissionDenied)
    }

    /**
     * The dialog is hidden either way. Only a true answer goes on to open the settings screen
     * through intentHelper.
     */
    private suspend fun handleOpenSettingsEvent(open: Boolean) {
        hideDialog()
        if (open) {
            intentHelper.openSettings()
        }
    }

    /**
     * Picks the next hint while the screen is hidden, after OnShow may have stored the one just
     * seen.
     */
    private suspend fun handleOnHideEvent() {
        val state = currentState
        setState(state.copy(hint = getHint()))
    }

    /**
     * Stores the hint now on screen, so the next getHint moves past it. For example, once SwipeUp
     * is stored, an elite user next gets SwipeLeftRight and anyone else gets null.
     */
    private suspend fun handleOnShowEvent() {
        currentState.hint?.let { hint ->
            settings.setLastShownQuoteHintOrdinal(hint.ordinal)
        }
    }

    private suspend fun handleToggleShowControlsEvent() {
        val state = currentState
        setState(state.copy(hideControls = !state.hideControls))
    }

    /**
     * Choosing the current theme again does nothing. An elite user outside edit mode gets the
     * choice saved at once by a queued ApplyTheme(save = true).
     */
    private suspend fun handleSelectThemeEvent(index: Int) {
        val state = currentState
        if (index == state.themeIndex) {
            return
        }
        setState(state.copy(themeIndex = index))
        if (state.eliteMode && !state.editMode) {
            onApplyTheme(true)
        }
    }

    /**
     * Only changes the preview. The font is saved only by a later ApplyTheme with save set.
     */
    private suspend fun handleSelectFontEvent(index: Int) {
        setState(currentState.copy(fontIndex = index))
    }

    /**
     * When saving, a changed theme or font passes through requiredElite, then leaves edit mode,
     * writes the theme id and font name into the profile configuration, and makes the new indices
     * the baseline. An unchanged save just leaves edit mode. Cancelling puts back the baseline
     * indices. For example, with baseline theme 1 and a save at theme 3, the configuration
     * receives quoteThemes[3].id and oldThemeIndex becomes 3.
     */
    private suspend fun handleApplyThemeEvent(save: Boolean) {
        val state = currentState
        if (save) {
            if (oldThemeIndex != state.themeIndex || oldFontIndex != state.fontIndex) {
                requiredElite(PaywallSource.QuoteThemes) {
                    setState(state.copy(editMode = false))
                    profileService.updateConfiguration(
                        configuration = profileService
                            .currentConfiguration
                            .copy(
                                quotesThemeId = state.quoteThemes[state.themeIndex].id,
                                quotesFont = state.quoteFonts[state.fontIndex].name
                            )
                    )
                    oldThemeIndex = state.themeIndex
                    oldFontIndex = state.fontIndex
                }
            } else {
                setState(state.copy(editMode = false))
            }
        } else {
            setState(
                state.copy(
                    themeIndex = oldThemeIndex,
                    fontIndex = oldFontIndex,
                    editMode = false
                )
            )
        }
    }

    /**
     * The baseline is recorded before edit mode is turned on, so a later cancel returns to what
     * was shown here.
     */
    private suspend fun handleEditThemeEvent() {
        val state = currentState
        oldFontIndex = state.fontIndex
        oldThemeIndex = state.themeIndex
        setState(state.copy(editMode = true))
    }

    /**
     * The quote is read once for the event id. Gallery saves the image and shows a snack message;
     * More hands the image to the share service. Each posts AcQuotesShare with the label "gallery"
     * or "other".
     */
    private suspend fun handleShareImageEvent(to: ShareTo, bitmap: Bitmap) {
        val quote = getCurrentQuote()
        when (to) {
            ShareTo.Gallery -> {
                shareService.saveToGallery(getCurrentQuote(), bitmap)
                setState(
                    currentState.copy(
                        snackMessage = stringResolver.getString(R.string.image_saved_message)
                    )
                )
                eventBus.send(Event.AcQuotesShare(quote.id, "gallery"))
            }

            ShareTo.More -> {
                shareService.shareQuote(getCurrentQuote(), bitmap)
                eventBus.send(Event.AcQuotesShare(quote.id, "other"))
            }
        }
    }

    /**
     * Copies the visible quote's text and leaves the state unchanged.
     */
    private fun handleCopyTextEvent() {
        shareService.copyToClipboard(getCurrentQuote())
    }

    private suspend fun handleClearSnackMessageEvent() {
        setState(currentState.copy(snackMessage = null))
    }

    /**
     * The list is captured before changeLike suspends, and the toggled copy replaces its entry
     * through byReplace. AcQuoteLike is posted only when the quote was not liked before, that is,
     * on a like and not on an unlike.
     */
    private suspend fun handleToggleLikeEvent(index: Int) {
        val quotes = currentState.quotes
        val quote = quotes[index]
        profileService.changeLike(quote)
        setState(currentState.copy(quotes = quotes.byReplace(quote.copy(isLiked = !quote.isLiked))))
        if (!quote.isLiked) {
            eventBus.send(Event.AcQuoteLike(quote.id))
        }
    }

    /**
     * Runs as a busy action. A requested quote is fetched first and placed at position 0, ahead of
     * the feed. For example, one quote plus a 10-item feed gives 11 entries with the requested one
     * shown first. A null fetch result is dropped by listOfNotNull. The active position is reset
     * to 0.
     */
    private suspend fun handleRefreshEvent(quoteId: Quote.Id?, forShare: Boolean) {
        performBusyAction {
            val quote = quoteId?.let { quotesRepository.fetchQuote(it) }
            val quotes = quotesRepository.fetchQuotesFeed(userId)
            setState(
                currentState.copy(
                    quotes = (listOfNotNull(quote) + quotes).toPersistentList(),
                    activeIndex = 0,
                    showShareMenu = forShare
                )
            )
        }
    }

    /**
     * Moving to index 19 of a 20-quote feed appends the next page to the list captured before the
     * fetch, then clamps activeIndex to the new last index. The size check runs before appending,
     * so the list can end above 500. Any move clears the hint.
     */
    private suspend fun handleQuoteChangedEvent(index: Int) {
        val state = currentState
        if (state.activeIndex != index) {
            // Load the next page when reaching the end of the feed, up to 500 quotes
            if (state.quotes.size < 500 && index >= state.quotes.lastIndex) {
                performBusyAction {
                    val quotes = state.quotes + quotesRepository.fetchQuotesFeed(userId)
                    setState(
                        currentState.copy(
                            quotes = quotes.toPersistentList(),
                            activeIndex = minOf(index, quotes.lastIndex),
                            hint = null
                        )
                    )
                }
            } else {
                setState(state.copy(activeIndex = index, hint = null))
            }
        }
        // Reads the state again after any update, so the view event names the quote now shown. It
        // is posted on every QuoteChanged while the feed is non-empty, even when the index did not
        // change.
        currentState.let { current ->
            if (current.quotes.isNotEmpty()) {
                eventBus.send(
                    Event.AcQuotesView(
                        current.quotes[current.activeIndex].id,
                        current.selectedTheme.id.value
                    )
                )
            }
        }
    }

    /**
     * Base events are wrapped so they pass through the same ordered queue as screen events.
     */
    override fun wrapBaseEvent(event: BaseEvent) = QuotesEvent.WrappedBaseEvent(event)

    /**
     * This and the methods below return at once. Their work happens later, when handleEvent
     * processes the posted event.
     */
    override fun onQuoteChanged(index: Int) {
        sendEvent(QuotesEvent.QuoteChanged(index))
    }

    override fun refresh() {
        sendEvent(QuotesEvent.Refresh(quoteId = null, forShare = false))
    }

    override fun onToggleLike(index: Int) {
        sendEvent(QuotesEvent.ToggleLike(index))
    }

    fun shareImage(to: ShareTo, bitmap: Bitmap) {
        sendEvent(QuotesEvent.ShareImage(to, bitmap))
    }

    fun clearSnackMessage() {
        sendEvent(QuotesEvent.ClearSnackMessage)
    }

    override fun onCopyText() {
        sendEvent(QuotesEvent.CopyText)
    }

    override fun onEditTheme() {
        sendEvent(QuotesEvent.EditTheme)
    }

    /**
     * Also called from handleSelectThemeEvent to save an elite user's choice straight away.
     */
    override fun onApplyTheme(save: Boolean) {
        sendEvent(QuotesEvent.ApplyTheme(save))
    }

    override fun onFontSelected(index: Int) {
        sendEvent(QuotesEvent.SelectFont(index))
    }

    override fun onThemeSelected(index: Int) {
        sendEvent(QuotesEvent.SelectTheme(index))
    }

    override fun toggleShowControls() {
        sendEvent(QuotesEvent.ToggleShowControls)
    }

    fun onShow() {
        sendEvent(QuotesEvent.OnShow)
    }

    fun onHide() {
        sendEvent(QuotesEvent.OnHide)
    }

    fun openSettings(open: Boolean) {
        sendEvent(QuotesEvent.OpenSettings(open = open))
    }

    fun onPermissionDenied() {
        sendEvent(QuotesEvent.PermissionDenied)
    }

    /**
     * Refreshes with a specific quote placed first, and opens the share menu when forShare is
     * true.
     */
    fun refresh(quoteId: Quote.Id, forShare: Boolean) {
        sendEvent(QuotesEvent.Refresh(quoteId = quoteId, forShare = forShare))
    }
}
