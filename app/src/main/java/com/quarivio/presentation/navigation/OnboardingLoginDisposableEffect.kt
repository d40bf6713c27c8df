/*
 * Serves as the body of a Compose DisposableEffect. It starts login, passing true when onboarding
 * has no results. When results exist, it launches a coroutine that disables back presses after a
 * one-second delay. The dispose handler it returns undoes that lock.
 */
package com.quarivio.presentation.navigation

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.navigation.NavHostController
import com.quarivio.presentation.features.login.LoginViewModel
import com.quarivio.presentation.features.onboarding.OnboardingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class OnboardingLoginDisposableEffect(
    private val loginViewModel: LoginViewModel,
    private val onboardingViewModel: OnboardingViewModel,
    private val scope: CoroutineScope,
    private val navHostController: NavHostController,
) {
    operator fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        loginViewModel.startLogin(
            onboardingViewModel.results == null,
        )

        val disableBackPressJob: Job? = if (onboardingViewModel.results != null) {
            // Back press stays disabled until the effect is disposed
            scope.launch {
                delay(1000)
                navHostController.enableOnBackPressed(false)
            }
        } else null

        // The job is cancelled first so that a pending delayed disable cannot fire after back
        // presses have been re-enabled.
        return disposableEffectScope.onDispose {
            disableBackPressJob?.cancel()
            navHostController.enableOnBackPressed(true)
        }
    }
}
