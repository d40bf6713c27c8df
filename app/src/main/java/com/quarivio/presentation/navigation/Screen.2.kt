package com.quarivio.presentation.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.quarivio.domain.events.Event
import com.quarivio.domain.events.EventBus

fun NavGraphBuilder.horizontallySlidingComposable(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    content: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit
) {
    composable(
        route = route,
        arguments = arguments,
        enterTransition = {
            slideInHorizontally(
                initialOffsetX = { fullWidth -> fullWidth },
            )
        },
        exitTransition = {
            if (targetState.destination.route?.startsWith("subscribe") == true) {
                // Leaving for a route that starts with "subscribe" fades this screen out instead
                // of pushing it left.
                fadeOut()
            } else {
                // Forward exit moves a full width left so it pairs with the next screen entering
                // from the right.
                slideOutHorizontally(
                    targetOffsetX = { fullWidth -> -fullWidth },
                )
            }
        },
        popEnterTransition = {
            if (initialState.destination.route?.startsWith("subscribe") == true) {
                // Returning from a "subscribe" route fades back in, mirroring the fade on the way
                // out.
                fadeIn()
            } else {
                slideInHorizontally(
                    initialOffsetX = { fullWidth -> -fullWidth },
                )
            }
        },
        popExitTransition = {
            slideOutHorizontally(
                targetOffsetX = { fullWidth -> fullWidth },
            )
        },
        content = content
    )
}

private const val TESTIMONIALS_DELAY = 1000L

/**
 * Pop transitions are left unset, so back navigation reuses these: enter from the bottom, leave
 * downward.
 */
fun NavGraphBuilder.verticallySlidingComposable(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    onAppear: (String, Boolean) -> Unit,
    content: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit
) {
    composable(
        route = route,
        arguments = arguments,
        enterTransition = {
            slideInVertically(
                initialOffsetY = { fullHeight -> fullHeight },
            )
        },
        exitTransition = {
            slideOutVertically(
                targetOffsetY = { fullHeight -> fullHeight },
            )
        },
        content = {
            // Reports the route as shown while composed and as hidden once it leaves composition.
            DisposableEffect(Unit) {
                onAppear(route, true)
                onDispose {
                    onAppear(route, false)
                }
            }
            content(it)
        }
    )
}


@Composable
fun EmitPageView(bus: EventBus, pageName: String) {
    // Keyed on Unit, so the page view is sent once each time this enters composition and
    // recomposition never resends it.
    LaunchedEffect(Unit) {
        bus.send(Event.PageView(pageName))
    }
}
