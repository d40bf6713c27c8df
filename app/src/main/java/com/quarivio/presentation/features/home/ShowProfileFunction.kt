/*
 * Wraps the actions' showProfile call as a plain no-argument function value.
 */
package com.quarivio.presentation.features.home

internal class ShowProfileFunction(
    private val actions: HomeActions
) : () -> Unit {
    override fun invoke() = actions.showProfile()
}
