/*
 * Defines the closed set of actions the quotes screen can emit, each a QuotesEvent that is also a
 * UiEvent. Because the class is sealed, any exhaustive when over it must gain a branch whenever a
 * case is added.
 */
package com.quarivio.presentation.features.quotes

import android.graphics.Bitmap
import com.quarivio.domain.model.Quote
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.UiEvent

sealed class QuotesEvent : UiEvent {
    class Refresh(
        val quoteId: Quote.Id?,
        val forShare: Boolean,
    ) : QuotesEvent()

    class ToggleLike(val index: Int) : QuotesEvent()

    data object ClearSnackMessage : QuotesEvent()

    class OpenSettings(val open: Boolean) : QuotesEvent()

    class SelectTheme(val index: Int) : QuotesEvent()

    data object EditTheme : QuotesEvent()

    /**
     * Lets a shared BaseEvent travel through the same QuotesEvent channel.
     */
    class WrappedBaseEvent(val wrapped: BaseEvent) : QuotesEvent()

    /**
     * Carries the rendered Bitmap itself along with its ShareTo target.
     */
    class ShareImage(
        val to: ShareTo,
        val bitmap: Bitmap,
    ) : QuotesEvent()

    class SelectFont(val index: Int) : QuotesEvent()

    class QuoteChanged(val index: Int) : QuotesEvent()

    data object CopyText : QuotesEvent()

    data object OnHide : QuotesEvent()

    data object OnShow : QuotesEvent()

    class ApplyTheme(val save: Boolean) : QuotesEvent()

    data object ToggleShowControls : QuotesEvent()

    data object PermissionDenied : QuotesEvent()
}
