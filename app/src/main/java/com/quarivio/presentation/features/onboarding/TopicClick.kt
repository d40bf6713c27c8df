/*
 * Calls the click handler with the topic index fixed at construction.
 */
package com.quarivio.presentation.features.onboarding

private class TopicClick(
    private val onClick: (Int) -> Unit,
    private val index: Int,
) : () -> Unit {
    override fun invoke() = onClick(index)
}
