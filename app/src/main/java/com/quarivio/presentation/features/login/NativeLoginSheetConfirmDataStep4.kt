/*
 * Invokes actions.confirmData on each call, wrapped as an object of type () -> Unit.
 */
package com.quarivio.presentation.features.login

@Suppress("ktlint:standard:no-consecutive-comments")
private class NativeLoginSheetConfirmDataStep4(
    private val actions: NativeLoginActions,
) : () -> Unit {

override fun invoke() {
                actions.confirmData()
            }
}
