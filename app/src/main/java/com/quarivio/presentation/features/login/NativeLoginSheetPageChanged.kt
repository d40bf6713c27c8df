/*
 * Collects a Flow of page indices and passes each emitted value to actions.onPageChanged, in the
 * order they are emitted.
 */
package com.quarivio.presentation.features.login

import kotlinx.coroutines.flow.FlowCollector

@Suppress("ktlint:standard:no-consecutive-comments")
private class NativeLoginSheetPageChanged(
    private val actions: NativeLoginActions,
) : FlowCollector<Int> {

override suspend fun emit(value: Int) {
            actions.onPageChanged(value)
        }
}
