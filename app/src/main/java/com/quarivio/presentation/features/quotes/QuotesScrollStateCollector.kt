/*
 * Flow collector that writes each emitted Boolean into a Compose MutableState, so composables
 * reading it recompose with the latest scroll flag.
 */
package com.quarivio.presentation.features.quotes

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

internal class QuotesScrollStateCollector(private val isScrollInProgress: MutableState<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        isScrollInProgress.value = value
    }
}
