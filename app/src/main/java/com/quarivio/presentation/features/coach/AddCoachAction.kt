/*
 * Wraps RoomsActions as a no-argument callback that requests adding a coach.
 */
package com.quarivio.presentation.features.coach

private class AddCoachAction(
    private val actions: RoomsActions
) : () -> Unit {

    override fun invoke() {
        actions.addCoach()
    }
}
