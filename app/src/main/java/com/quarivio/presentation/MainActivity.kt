/*
 * Hosts the app's Compose UI, switching between an onboarding flow and a four-tab shell with a
 * bottom bar and media player once the user is logged in. onCreate must inject the no-auth
 * component before anything else, because the login collector, the audio player and setContent all
 * use injected fields. User-scoped dependencies are built later by initUserComponents, after
 * credentials exist. Until then, incoming intents wait in pendingIntent. NavigationRouter's
 * screenFlow is collected in several places: QuarivioContent updates rootScreen, each NavTab
 * either pops to its root or forwards the route, and Onboarding forwards routes to its own
 * controller. Every NavHost writes its controller into one shared MutableState, which is provided
 * as LocalNavController.
 */
package com.quarivio.presentation

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import com.quarivio.BuildConfig
import com.quarivio.R
import com.quarivio.data.other.BranchHelper
import com.quarivio.di.ActivityModule
import com.quarivio.di.NoAuthComponent
import com.quarivio.di.UserComponent
import com.quarivio.di.UserModule
import com.quarivio.domain.audio.QuarivioAudioPlayer
import com.quarivio.domain.events.EventBus
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.Membership
import com.quarivio.domain.model.Quote
import com.quarivio.domain.model.User
import com.quarivio.domain.other.Analytics
import com.quarivio.domain.other.Settings
import com.quarivio.domain.repositories.AudioRepository
import com.quarivio.domain.services.AuthService
import com.quarivio.domain.services.ExoPlayerBuilder
import com.quarivio.domain.services.getCredentials
import com.quarivio.presentation.common.ActionSheetController
import com.quarivio.presentation.common.BackdropController
import com.quarivio.presentation.common.LocalActionSheetController
import com.quarivio.presentation.common.LocalBackdropController
import com.quarivio.presentation.features.coach.PepCoachAnnouncement
import com.quarivio.presentation.features.login.LoginViewModel
import com.quarivio.presentation.features.mediaplayers.LocalExoPlayerBuilder
import com.quarivio.presentation.features.mediaplayers.LocalWindow
import com.quarivio.presentation.features.mediaplayers.MediaPlayerLayout
import com.quarivio.presentation.features.onboarding.OnboardingViewModel
import com.quarivio.presentation.features.selfupdate.CheckUpdate
import com.quarivio.presentation.features.selfupdate.SelfUpdateViewModel
import com.quarivio.presentation.features.subscribe.SpecialOffer
import com.quarivio.presentation.features.subscribe.SpecialOfferViewModel
import com.quarivio.presentation.features.subscribe.WeeklyVideoPaywall
import com.quarivio.presentation.navigation.NavigationRouter
import com.quarivio.presentation.navigation.Screen
import com.quarivio.presentation.other.ExceptionHandler
import com.quarivio.presentation.other.IntentHelper
import com.quarivio.presentation.theme.QuariVioTheme
import io.github.aakira.napier.Napier
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {
    @Inject
    internal lateinit var authService: AuthService

    @Inject
    internal lateinit var exceptionHandler: ExceptionHandler

    @Inject
    internal lateinit var settings: Settings

    @Inject
    internal lateinit var audioPlayer: QuarivioAudioPlayer

    @Inject
    internal lateinit var exoPlayerBuilder: ExoPlayerBuilder

    @Inject
    internal lateinit var loginViewModel: LoginViewModel

    @Inject
    internal lateinit var onboardingViewModel: OnboardingViewModel

    @Inject
    internal lateinit var selfUpdateViewModel: SelfUpdateViewModel

    @Inject
    internal lateinit var specialOfferViewModel: SpecialOfferViewModel

    @Inject
    internal lateinit var analytics: Analytics

    @Inject
    internal lateinit var eventBus: EventBus

    @Inject
    internal lateinit var intentHelper: IntentHelper

    @Inject
    internal lateinit var audioRepository: AudioRepository

    @Inject
    lateinit var navigationRouter: NavigationRouter

    @Inject
    internal lateinit var branchHelper: BranchHelper

    /**
     * Assigned in onCreate and later extended by initUserComponents, so it must be set before any
     * user component is built.
     */
    private lateinit var noAuthComponent: NoAuthComponent
    /**
     * Assigned only in initUserComponents, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userComponent: UserComponent
    /**
     * Holder for user-scoped objects. Its isReady flag tells callers whether fcmManager and the
     * view models were injected yet.
     */
    internal var userComponents: UserComponents = UserComponents()

    /**
     * Holds only the latest early intent. A second intent that arrives before the components are
     * ready replaces the first.
     */
    private var pendingIntent: Intent? = null

    /**
     * Compose state for the selected tab. It changes on a bottom-bar click or when the router
     * emits a RootScreen, and it drives the when in QuarivioLayout.
     */
    internal var rootScreen by mutableStateOf<Screen.RootScreen>(Screen.Home)
    /**
     * The order of this list is the left-to-right order of the bottom navigation items.
     */
    internal val rootItems = listOf(
        Screen.Home,
        Screen.Discover,
        Screen.Coach,
        Screen.MyLibrary,
    )

    /**
     * Launched at construction, but the block runs only once the lifecycle reaches CREATED. It is
     * cancelled when the lifecycle drops below CREATED, and restarted if it rises again.
     */
    init {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                EventCollection(this@MainActivity)(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content is drawn behind the system bars, so composables must apply window insets
        // themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        noAuthComponent = appComponent
            .plusNoAuthComponent(ActivityModule(this))
        // Must come before audioPlayer.initialize, the login collector and setContent, all of
        // which read lateinit fields filled here.
        noAuthComponent.inject(this)

        audioPlayer.initialize()

        lifecycleScope.launch {
            // Collects for the lifetime of lifecycleScope, not only while the activity is started.
            loginViewModel.uiState.collect(LoginStateCollector(this@MainActivity))
        }

        setContent {
            QuariVioTheme { MainContentSurface(this)() }
        }
        // The launch intent passes newIntent = false, so branchHelper.onNewIntent is skipped;
        // branchHelper gets its start call from onStart instead.
        handleIntent(intent, newIntent = false)
    }

    private fun onAppStarted() {
        lifecycleScope.launch {
            // The counter is bumped every time QuarivioContent enters composition, even when offers
            // are disabled. For example, a stored 1 becomes 2, and a non-elite member then gets
            // the offer on that start only.
            val appStartCounter = settings.getAppStartCounter() + 1
            settings.setAppStartCounter(appStartCounter)

            // Returns only after the counter is saved, so starts are still counted while offers
            // are disabled.
            if (BuildConfig.DISABLE_SPECIAL_OFFERS) return@launch

            // && binds tighter than ||, so SHOW_SPECIAL_OFFER alone forces the offer on every
            // start, whatever the counter or membership.
            if (BuildConfig.SHOW_SPECIAL_OFFER ||
                appStartCounter == 2 && !Membership.isElite()
            ) {
                specialOfferViewModel.showSpecialOffer()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        branchHelper.onStartActivity()
    }

    /**
     * Shared by onCreate and onNewIntent. It feeds branchHelper (new intents only), the login view
     * model, deep-link handling and, once ready, the FCM manager.
     */
    private fun handleIntent(intent: Intent, newIntent: Boolean) {
        Napier.d("Handle Intent: $intent | $newIntent", tag = "MainActivity")
        if (newIntent) {
            branchHelper.onNewIntent(intent)
        }
        loginViewModel.onNewIntent(intent)
        handleViewIntent(intent)
        // Kept until the user components are ready to receive it
        pendingIntent = if (userComponents.isReady) {
            userComponents.fcmManager.onNewIntent(intent)
            null
        } else {
            intent
        }
    }

    /**
     * Called from initUserComponents after isReady is set. It delivers at most one held intent and
     * then clears it.
     */
    private fun handlePendingIntent() {
        pendingIntent?.let {
            userComponents.fcmManager.onNewIntent(it)
            pendingIntent = null
        }
    }

    private fun handleViewIntent(intent: Intent) {
        if (intent.action != Intent.ACTION_VIEW) return
        val data = intent.data

        Napier.d("Open $data", tag = "MainActivity")

        when (data?.host) {
            "quote" -> {
                val quoteId = data.pathSegments?.firstOrNull()?.toIntOrNull()?.let(Quote::Id) ?: return
                lifecycleScope.launch {
                    // Waits one second, then navigates only if isLogged is exactly true. A false
                    // or null login state drops the link.
                    delay(1000)
                    if (loginViewModel.currentState.isLogged == true) {
                        navigationRouter.navigate(Screen.Quotes(quoteId, false))
                    }
                }
            }
            "audio" -> {
                val audioId = data.pathSegments?.firstOrNull()?.toIntOrNull()?.let(Audio::Id) ?: return
                lifecycleScope.launch {
                    // The audio is fetched right away, even before user components exist. The play
                    // request is then handed to userComponents.onReady.
                    val audio = audioRepository.getAudio(audioId)
                    userComponents.onReady(PlayAudioOnReady(audio, this@MainActivity))
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents delivered to an already running activity take the newIntent = true path, so
        // branchHelper also sees them.
        handleIntent(intent, newIntent = true)
    }

    @Composable
    internal fun MainContent() {
        val coroutineScope = rememberCoroutineScope()
        val localDensity = LocalDensity.current
        val actionSheetController = remember {
            ActionSheetController(coroutineScope, localDensity)
        }
        val backdropController = remember {
            BackdropController(coroutineScope)
        }

        val state = loginViewModel.uiState.collectAsState()
        val navController = remember { mutableStateOf<NavController?>(null) }

        CompositionLocalProvider(
            LocalActionSheetController provides actionSheetController,
            LocalBackdropController provides backdropController,
            LocalNavController provides navController.value,
            LocalExoPlayerBuilder provides exoPlayerBuilder,
            LocalWindow provides window,
        ) {
            // LocalNavController gets navController.value, so a new value written by a child
            // recomposes this provider and its content.
            MainContentLayout(this@MainActivity, backdropController, actionSheetController, navController, state)
        }
    }

    @Composable
    internal fun Onboarding(
        navController: MutableState<NavController?>,
    ) {
        // rememberNavController returns the same instance on each recomposition, but it is written
        // into the shared holder again every time.
        val onboardingNavController = rememberNavController().also { navController.value = it }

        // Keyed on the holder object itself, which stays the same across recompositions, so the
        // collection starts once per entry into composition.
        LaunchedEffect(navController) {
            navigationRouter.screenFlow.collect(OnboardingRouteCollector(onboardingNavController))
        }

        NavHost(
            navController = onboardingNavController,
            startDestination = "onboarding",
        ) {
            OnboardingGraph(onboardingNavController, this@MainActivity)(this)
        }
    }

    @Composable
    internal fun QuarivioContent(
        navController: MutableState<NavController?>,
    ) {
        // Local to this composition. Screens toggle it through onHideBottomBar, and it also
        // controls whether the audio player is shown.
        var bottomBarHidden by remember { mutableStateOf(false) }
        val onHideBottomBar: (Boolean) -> Unit = { bottomBarHidden = it }

        // Runs each time QuarivioContent enters composition. A second login in the same activity
        // counts as another app start.
        LaunchedEffect(Unit) {
            onAppStarted()

            navigationRouter.screenFlow.collect { screenWithOptions ->
                val screen = screenWithOptions?.screen
                if (screen is Screen.RootScreen) {
                    rootScreen = screen
                }
            }
        }
        // Clears the shared controller when the logged-in shell leaves composition, for example on
        // logout, so no stale tab controller is provided.
        DisposableEffect(Unit) {
            onDispose { navController.value = null }
        }
        // Starts from isReady, so a later re-entry after the components were built skips
        // initialization.
        var userComponentsReady by remember { mutableStateOf(userComponents.isReady) }
        LaunchedEffect(Unit) {
            if (!userComponentsReady) {
                initUserComponents()
                userComponentsReady = true
            }
        }
        // Nothing below is composed until the user components exist, because the layout reads
        // their view models.
        if (!userComponentsReady) return

        // Re-runs on every change. The mini player is shown exactly when the bottom bar is
        // visible.
        LaunchedEffect(bottomBarHidden) { userComponents.audioPlayerViewModel.show(!bottomBarHidden) }
        CompositionLocalProvider(
            LocalNavController provides navController.value,
        ) {
            QuarivioLayout(navController, bottomBarHidden, onHideBottomBar)
        }
        // Composed after the layout. It only launches onboardingVariantNavigation and draws
        // nothing.
        OnboardingVariant()
    }

    @Composable
    private fun QuarivioLayout(
        navController: MutableState<NavController?>,
        bottomBarHidden: Boolean,
        onHideBottomBar: (Boolean) -> Unit,
    ) {
        // Local copy that the lambdas below capture.
        val userComponents = this.userComponents
        Box(contentAlignment = Alignment.TopStart) {
            MediaPlayerLayout(
                userComponents.audioPlayerViewModel,
                userComponents.videoPlayerViewModel,
                userComponents.subscribeViewModel,
                bottomBarHidden,
                {
                    // When the bar is hidden, this slot composes nothing at all, rather than an
                    // empty bar.
                    if (!bottomBarHidden) {
                        BottomNavigation {
                            rootItems.forEach { item ->
                                BottomNavigationItem(
                                    selected = rootScreen == item,
                                    onClick = { rootScreen = item },
                                    icon = {
                                        BadgedBox(badge = { item.badge?.let { Badge { Text(it) } } }) {
                                            // The selected tab shows activeIconId and all others
                                            // show inactiveIconId. The badge appears only when
                                            // item.badge is non-null.
                                            Icon(painterResource(if (rootScreen == item) item.activeIconId else item.inactiveIconId), null)
                                        }
                                    },
                                    label = { Text(stringResource(item.textId)) },
                                )
                            }
                        }
                    }
                },
            ) {
                // Each branch is a separate call site. Switching tabs therefore disposes the
                // previous NavTab, whose DisposableEffect clears the shared controller before the
                // new tab sets its own.
                when (rootScreen) {
                    Screen.Home -> NavTab(Screen.Home, navController, onHideBottomBar, HomeNavGraph(userComponents, onHideBottomBar))
                    Screen.Discover -> NavTab(Screen.Discover, navController, onHideBottomBar, DiscoverNavGraph(userComponents))
                    Screen.Coach -> NavTab(Screen.Coach, navController, onHideBottomBar, CoachNavGraph(userComponents, onHideBottomBar))
                    Screen.MyLibrary -> NavTab(Screen.MyLibrary, navController, onHideBottomBar, MyLibraryNavGraph(userComponents, onHideBottomBar))
                    else -> Unit
                }
            }
            // Composed after the media layout inside the Box, so the permission snackbar is drawn
            // on top of it.
            CheckPermissions()
            CheckUpdate(selfUpdateViewModel)
        }
    }

    @Composable
    private fun OnboardingVariant() {
        // When the user is already created, firstRun is always true. Otherwise it follows
        // FORCE_FIRST_RUN, so a new user with the flag off gets false.
        val firstRun = if (!loginViewModel.isUserCreated) {
            BuildConfig.FORCE_FIRST_RUN
        } else {
            true
        }
        // Re-launched whenever firstRun changes.
        LaunchedEffect(firstRun) { onboardingVariantNavigation(firstRun) }
    }

    @Composable
    @OptIn(ExperimentalPermissionsApi::class)
    private fun BoxScope.CheckPermissions() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // whole check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permissionState = rememberPermissionState(permission = Manifest.permission.POST_NOTIFICATIONS)
            val status = permissionState.status
            if (status != PermissionStatus.Granted && status is PermissionStatus.Denied) {
                // The request is launched only when no rationale is due. Otherwise the user just
                // sees a snackbar placed 64dp above the bottom edge.
                if (!status.shouldShowRationale) {
                    LaunchedEffect(Unit) { permissionState.launchPermissionRequest() }
                } else {
                    // Remembered so the same host survives recomposition while the rationale case
                    // holds.
                    val snackbarHostState = remember { SnackbarHostState() }
                    SnackbarHost(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 64.dp),
                        hostState = snackbarHostState,
                        snackbar = { Snackbar(it) },
                    )

                    // Keyed on Unit, so the snackbar block runs once per entry into this branch,
                    // not on each recomposition.
                    LaunchedEffect(Unit, PermissionDeniedSnackbarBlock(snackbarHostState, this@MainActivity))
                }
            }
        }
    }

    @Composable
    private fun NavTab(
        screen: Screen.RootScreen,
        navController: MutableState<NavController?>,
        onHideBottomBar: (Boolean) -> Unit,
        builder: NavGraphBuilder.() -> Unit,
    ) {
        // Each tab owns a separate controller and back stack.
        val tabNavController = rememberNavController()
        // This becomes true only inside the DisposableEffect, which runs after the first
        // composition. The NavHost is therefore first composed on the next pass, once the shared
        // holder already points at this controller.
        var tabNavControllerCreated by remember { mutableStateOf(false) }
        DisposableEffect(Unit) {
            navController.value = tabNavController
            tabNavControllerCreated = true
            onDispose { navController.value = null }
        }
        // Shared by the route collector and the graph builder. The graph side receives it as a
        // MutableState.
        val isInitialized = remember { mutableStateOf(false) }
        // Emitting this tab's own root screen pops back to the tab root (the start screen of the
        // tab's graph, whose route is the screen's). Any other screen is navigated to only while
        // isInitialized is true.
        LaunchedEffect(tabNavController) {
            val routeCollector = NavTabRouteCollector(screen, tabNavController, isInitialized)
            navigationRouter.screenFlow.collect {
                if (it?.screen == screen) {
                    // inclusive = false keeps the start destination, leaving just the tab root on
                    // the stack.
                    tabNavController.popBackStack(tabNavController.graph.findStartDestination().id, inclusive = false)
                } else {
                    routeCollector.emit(it)
                }
            }
        }
        if (tabNavControllerCreated) {
            // String state passed to NavTabGraph, starting empty. It is kept for as long as this
            // tab stays composed.
            val currentState = remember { mutableStateOf("") }

            NavHost(
                navController = tabNavController,
                startDestination = screen.getRoute(),
                builder = NavTabGraph(builder, userComponents, this@MainActivity, onHideBottomBar, currentState, isInitialized),
            )
            WeeklyVideoPaywall(userComponents.subscribeViewModel)
            PepCoachAnnouncement(userComponents.roomsViewModel)
            // Last, so an offer already shown when these enter composition is not collapsed by their empty sheets.
            SpecialOffer(specialOfferViewModel)
            // Runs once when the tab content first appears.
            LaunchedEffect(Unit) { hideKeyboard() }
        }
    }

    /**
     * Order matters. The components must be injected before isReady is set and before
     * handlePendingIntent, which reads fcmManager.
     */
    internal fun initUserComponents() {
        // Throws IllegalStateException if there are no credentials. This is reached only from
        // QuarivioContent, which is composed when isLogged is true.
        val userId = checkNotNull(authService.getCredentials()).userId
        val user = User(userId)
        // onboardingViewModel.results is read once here, so the user scope receives the results as
        // they are at this moment.
        userComponent = noAuthComponent.plusUserComponent(UserModule(user, onboardingViewModel.results))
        userComponent.inject(userComponents)
        this.userComponents.isReady = true

        // Done after the components are ready, so it is reached only on a successful build.
        exceptionHandler.setUserId(userId)

        handlePendingIntent()
    }

    companion object {
        fun getPlayAudioIntent(audio: Audio): Intent {
            return Intent(
                Intent.ACTION_VIEW,
                Uri.parse("quarivio://audio/${audio.id.value}"),
            )
        }

        fun getOpenQuoteIntent(quote: Quote): Intent {
            return Intent(
                Intent.ACTION_VIEW,
                Uri.parse("quarivio://quote/${quote.id.value}"),
            )
        }
    }
}
