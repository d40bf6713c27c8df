/*
 * Holds reusable composable lambdas for the liked-quotes screen: two bottom spacer items for a
 * lazy grid, and a preview that renders LikedQuotesContent with fixed sample data. Each spacer has
 * a LazyGridItemScope receiver, so it can be passed directly as the content of a grid item.
 * Because the lambdas are stored as internal vals rather than declared as functions, they are
 * shared values visible only inside this module. The preview wires in a stub LikedQuotesActions
 * whose callbacks do nothing, so nothing in it can navigate.
 */
package com.quarivio.presentation.features.library.quotes

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarivio.domain.model.Quote
import com.quarivio.presentation.common.bottomBarHeight
import com.quarivio.presentation.common.miniPlayerHeight
import kotlinx.collections.immutable.persistentListOf

object LikedQuotesComposables {
    /**
     * A fixed 80dp gap, unlike the item below it, whose height is the sum of the shared
     * miniPlayerHeight and bottomBarHeight; changing those two values never affects this spacer.
     */
    internal val navigationBarGapItem: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(Modifier.height(80.dp))
    }

    // Leaves room for the mini player and the bottom bar below the grid
    internal val miniPlayerAndBottomBarGapItem: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(Modifier.height(miniPlayerHeight + bottomBarHeight))
    }

    /**
     * Passes three hard-coded quotes with ids 100, 1 and 2 as a persistent list, together with a
     * no-op actions object, so the preview depends on no loaded data or navigation state. The ids
     * are not in ascending order, and the first quote's text is much longer than the other two.
     */
    internal val likedQuotesPreview: @Composable () -> Unit = {
        LikedQuotesContent(
            persistentListOf(
                Quote(
                    Quote.Id(100),
                    "\u0423 \u043a\u0430\u0436\u0434\u043e\u0433\u043e \u0435\u0441\u0442\u044c \u0447\u0442\u043e-\u0442\u043e \u0432\u0440\u043e\u0434\u0435 \u043d\u0430\u0432\u043e\u0437\u043d\u043e\u0439 \u043b\u043e\u043f\u0430\u0442\u044b, \u043a\u043e\u0442\u043e\u0440\u043e\u0439 \u0432 \u043c\u043e\u043c\u0435\u043d\u0442\u044b \u0441\u0442\u0440\u0435\u0441\u0441\u043e\u0432 \u0438 \u043d\u0435\u043f\u0440\u0438\u044f\u0442\u043d\u043e\u0441\u0442\u0435\u0439 \u0432\u044b \u043d\u0430\u0447\u0438\u043d\u0430\u0435\u0442\u0435 \u043a\u043e\u043f\u0430\u0442\u044c\u0441\u044f \u0432 \u0441\u0435\u0431\u0435, \u0432 \u0441\u0432\u043e\u0438\u0445 \u043c\u044b\u0441\u043b\u044f\u0445 \u0438 \u0447\u0443\u0432\u0441\u0442\u0432\u0430\u0445. \u0418\u0437\u0431\u0430\u0432\u044c\u0442\u0435\u0441\u044c \u043e\u0442 \u043d\u0435\u0435. \u0421\u043e\u0436\u0433\u0438\u0442\u0435 \u0435\u0435. \u0418\u043d\u0430\u0447\u0435 \u0432\u044b\u0440\u044b\u0442\u0430\u044f \u0432\u0430\u043c\u0438 \u044f\u043c\u0430 \u0434\u043e\u0441\u0442\u0438\u0433\u043d\u0435\u0442 \u0433\u043b\u0443\u0431\u0438\u043d \u043f\u043e\u0434\u0441\u043e\u0437\u043d\u0430\u043d\u0438\u044f, \u0438 \u0442\u043e\u0433\u0434\u0430 \u043f\u043e \u043d\u043e\u0447\u0430\u043c \u0438\u0437 \u043d\u0435\u0435 \u0431\u0443\u0434\u0443\u0442 \u0432\u044b\u0445\u043e\u0434\u0438\u0442\u044c \u043c\u0435\u0440\u0442\u0432\u0435\u0446\u044b.",
                    "\u0421\u0442\u0438\u0432\u0435\u043d \u041a\u0438\u043d\u0433",
                ),
                Quote(
                    Quote.Id(1),
                    "\u041d\u0430\u0448\u0430 \u0441\u0438\u043b\u0430 - \u0432 \u0441\u0442\u0440\u043e\u044e!",
                    "",
                ),
                Quote(
                    Quote.Id(2),
                    "\u0412\u0441\u0442\u0430\u0432\u0430\u0439\u0442\u0435, \u0433\u0440\u0430\u0444! \u0412\u0430\u0441 \u0436\u0434\u0443\u0442 \u0432\u0435\u043b\u0438\u043a\u0438\u0435 \u0434\u0435\u043b\u0430!",
                    "\u0413\u0440\u0430\u0444",
                ),
            ),
            object : LikedQuotesActions {
                // Empty bodies, so any back or open action fired from the preview has no effect.
                override fun popBackStack() {}

                override fun openQuote(quote: Quote) {}
            },
        )
    }
}
