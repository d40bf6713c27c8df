/*
 * No-argument callback that forwards straight to the profile actions' popBackStack.
 */
package com.quarivio.presentation.features.profile

private class PopBackStackReference(private val actions: ProfileActions) : Function0<Unit> {
    override fun invoke() {
        actions.popBackStack()
    }
}
