/*
 * Flow collector that passes each emitted page index straight to onThemeSelected; observeThemePage
 * collects with it.
 */
package com.quarivio.presentation.features.quotes

import kotlinx.coroutines.flow.FlowCollector

internal class ThemePageCollector(
    private val onThemeSelected: (page: Int) -> Unit,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        onThemeSelected(value)
    }
}
