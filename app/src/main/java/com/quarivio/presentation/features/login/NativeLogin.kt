package com.quarivio.presentation.features.login

import com.quarivio.R
import com.quarivio.domain.events.OnboardingPage
import kotlinx.collections.immutable.ImmutableList

internal data class NativeLogin(
    val email: String,
    val password: String,
    val validationError: ValidationError? = null,
    val stages: ImmutableList<Stage>,
    val activeStageIndex: Int
) : LoginSheet() {
    /**
     * Computed once when the object is built, so copy() with a new activeStageIndex recomputes it.
     * The index must be within stages, or construction throws.
     */
    val stage: Stage = stages[activeStageIndex]

    sealed class Stage(val buttonTextId: Int, val page: OnboardingPage) {
        data object TypeEmail : Stage(R.string.continue_, OnboardingPage.Signup)
        data object TypePassword : Stage(R.string.sign_in, OnboardingPage.Password)
        /**
         * A plain class rather than a data class, so two instances are equal only if they are the
         * same object.
         */
        class TypeNewPassword(val userId: String, val token: String) : Stage(R.string.confirm, OnboardingPage.Password)
        data object CreateAccountTypePassword : Stage(R.string.create, OnboardingPage.Password)
        data object RestorePassword : Stage(R.string.submit, OnboardingPage.Password)
    }
}
