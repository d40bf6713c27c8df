/*
 * Immutable snapshot of the quotes screen: the loaded feed with the position of the visible quote,
 * the selectable themes and fonts with the chosen positions into each, and flags for edit mode,
 * elite access, hidden controls, the current hint and the share menu. Every change is made by
 * copying the snapshot, and withBusy lets the shared base class flip only the busy flag.
 */
package com.quarivio.presentation.features.quotes

import com.quarivio.domain.model.Membership
import com.quarivio.domain.model.Quote
import com.quarivio.presentation.common.BaseUiState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

data class QuotesState(
    override val busy: Boolean,
    val quotes: ImmutableList<Quote>,
    val activeIndex: Int,
    val quoteThemes: ImmutableList<QuoteTheme>,
    val themeIndex: Int,
    val quoteFonts: ImmutableList<QuoteFont>,
    val fontIndex: Int,
    val snackMessage: String?,
    val editMode: Boolean,
    val eliteMode: Boolean,
    val hideControls: Boolean,
    val hint: Hint?,
    val showShareMenu: Boolean,
) : BaseUiState<QuotesState> {
    /**
     * themeIndex must stay within quoteThemes, or reading this getter throws.
     */
    val selectedTheme: QuoteTheme get() = quoteThemes[themeIndex]

    /**
     * Keeps every other field as it is, so a busy toggle never drops a pending hint or snack
     * message.
     */
    override fun withBusy(busy: Boolean): QuotesState = copy(busy = busy)

    companion object {
        // First-paint state with the default theme and font positions.
        val Initial =
            QuotesState(
                busy = false,
                quotes = persistentListOf(),
                activeIndex = 0,
                quoteThemes = QuoteTheme.all.toPersistentList(),
                themeIndex = QuoteTheme.Default,
                quoteFonts = QuoteFont.all.toPersistentList(),
                fontIndex = QuoteFont.Default,
                snackMessage = null,
                editMode = false,
                eliteMode = Membership.isElite(),
                hideControls = false,
                hint = null,
                showShareMenu = false,
            )
    }
}
