/*
 * Calls the click handler with the speaker index fixed at construction.
 */
package com.quarivio.presentation.features.onboarding

private class SpeakerClick(
    private val onClick: (Int) -> Unit,
    private val index: Int,
) : () -> Unit {
    override fun invoke() = onClick(index)
}
