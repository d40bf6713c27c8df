/*
 * Callbacks that an onboarding screen invokes on its handler.
 */
package com.quarivio.presentation.features.coach

interface OnboardingActions {
    fun confirm()
    fun reload()
    fun onClick(index: Int)
    fun popBackStack()
}
