/*
 * Declares the app's navigation destinations as Screen subclasses and registers them with a
 * Compose NavGraphBuilder. Each RootScreen tab builds a nested graph that opens at "<tab>/root",
 * and child screens such as Playlist, VideoTopic and Profile are registered under several tabs
 * with that tab's route as prefix, so their patterns stay distinct. A screen with arguments has
 * two halves: a class whose constructor fills a route with ids, and a companion that declares the
 * matching "{name}" pattern, each argument's NavType and a reader for the Bundle. View models come
 * from injected ViewModelsHolder objects; plain fields are shared across visits, while Builder
 * fields are passed to viewModel() as factories, one per back-stack entry. The extension functions
 * at the end set sideways or vertical slide transitions, and EventBus.onNavigation reports each
 * shown destination as a page view.
 */
package com.quarivio.presentation.navigation

import android.os.Bundle
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.quarivio.R
import com.quarivio.presentation.LocalNavController
import com.quarivio.di.UserScope
import com.quarivio.domain.events.EventBus
import com.quarivio.domain.events.PaywallSource
import com.quarivio.domain.model.AudioTopic.Id as AudioTopicId
import com.quarivio.domain.model.ChatRoom.Id as ChatRoomId
import com.quarivio.domain.model.Playlist.Id as PlaylistId
import com.quarivio.domain.model.Quote.Id as QuoteId
import com.quarivio.domain.model.VideoTopic.Id as VideoTopicId
import com.quarivio.presentation.features.coach.ChatRoomScreen
import com.quarivio.presentation.features.coach.ChatRoomViewModel
import com.quarivio.presentation.features.coach.CoachScreen
import com.quarivio.presentation.features.coach.PepCoachOnboardingScreen
import com.quarivio.presentation.features.coach.PepCoachOnboardingViewModel
import com.quarivio.presentation.features.coach.RoomsViewModel
import com.quarivio.presentation.features.discover.AudioTopicScreen
import com.quarivio.presentation.features.discover.AudioTopicViewModel
import com.quarivio.presentation.features.discover.DiscoverScreen
import com.quarivio.presentation.features.discover.DiscoverViewModel
import com.quarivio.presentation.features.discover.VideoTopicScreen
import com.quarivio.presentation.features.discover.VideoTopicViewModel
import com.quarivio.presentation.features.home.HomeScreen
import com.quarivio.presentation.features.home.HomeViewModel
import com.quarivio.presentation.features.home.commute.CommuteScreen
import com.quarivio.presentation.features.home.commute.CommuteViewModel
import com.quarivio.presentation.features.library.LibraryScreen
import com.quarivio.presentation.features.library.LibraryViewModel
import com.quarivio.presentation.features.library.downloads.DownloadedAudiosScreen
import com.quarivio.presentation.features.library.downloads.DownloadedAudiosViewModel
import com.quarivio.presentation.features.library.downloads.DownloadedVideosScreen
import com.quarivio.presentation.features.library.downloads.DownloadedVideosViewModel
import com.quarivio.presentation.features.library.likes.LikedAudiosScreen
import com.quarivio.presentation.features.library.likes.LikedAudiosViewModel
import com.quarivio.presentation.features.library.likes.LikedVideosScreen
import com.quarivio.presentation.features.library.likes.LikedVideosViewModel
import com.quarivio.presentation.features.library.playlists.CustomPlaylistScreen
import com.quarivio.presentation.features.library.playlists.CustomPlaylistViewModel
import com.quarivio.presentation.features.library.playlists.MyPlaylistsScreen
import com.quarivio.presentation.features.library.playlists.PlaylistsViewModel
import com.quarivio.presentation.features.library.playlists.SavedPlaylistsScreen
import com.quarivio.presentation.features.library.quotes.LikedQuotesScreen
import com.quarivio.presentation.features.library.quotes.LikedQuotesViewModel
import com.quarivio.presentation.features.login.LoginScreen
import com.quarivio.presentation.features.login.LoginViewModel
import com.quarivio.presentation.features.mediaplayers.AudioPlayerViewModel
import com.quarivio.presentation.features.onboarding.FinishScreen
import com.quarivio.presentation.features.onboarding.OnboardingViewModel
import com.quarivio.presentation.features.onboarding.WelcomeScreen
import com.quarivio.presentation.features.onboarding.WizardScreen
import com.quarivio.presentation.features.playlist.PlaylistScreen
import com.quarivio.presentation.features.playlist.PlaylistViewModel
import com.quarivio.presentation.features.profile.CameraScreen
import com.quarivio.presentation.features.profile.CameraViewModel
import com.quarivio.presentation.features.profile.DeleteAccountViewModel
import com.quarivio.presentation.features.profile.ProfileScreen
import com.quarivio.presentation.features.profile.ProfileViewModel
import com.quarivio.presentation.features.profile.alarms.AlarmScreen
import com.quarivio.presentation.features.profile.alarms.AlarmsViewModel
import com.quarivio.presentation.features.profile.alarms.SelectAudioScreen
import com.quarivio.presentation.features.profile.reminders.RemindersViewModel
import com.quarivio.presentation.features.quotes.QuotesScreen
import com.quarivio.presentation.features.quotes.QuotesViewModel
import com.quarivio.presentation.features.subscribe.CongratulateScreen
import com.quarivio.presentation.features.subscribe.SubscribeScreen
import com.quarivio.presentation.features.subscribe.SubscribeViewModel
import javax.inject.Inject
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import com.quarivio.domain.events.Event

/**
 * Defines app screens, each with arguments and destinations.
 */
abstract class Screen(protected val route: String, val isModal: Boolean = false) {

    /**
     * Returns the route with the placeholder token replaced by root's route, or unchanged when
     * root is null. Because route is protected, code outside Screen reads routes through here.
     * Example: Profile.getRoute(Home) gives "home/profile", while Profile.getRoute() keeps the
     * placeholder. Routes without the token, such as "home", come back the same either way.
     */
    fun getRoute(root: RootScreen? = null) = if (root != null)
        route.replace(RootPlaceholder, root.route) else route

    /**
     * Holds the first-run flow as one nested graph routed at "onboarding" and opening at Welcome.
     * It is a plain holder, not a Screen itself.
     */
    object Onboarding {
        const val rootRoute = "onboarding"
        /**
         * Welcome, Wizard and Finish slide sideways and share the one onboardingViewModel instance
         * passed in. Finish and Login also receive the host controller.
         */
        internal fun buildNavigation(
            navHostController: NavHostController,
            builder: NavGraphBuilder,
            onboardingViewModel: OnboardingViewModel,
            loginViewModel: LoginViewModel,
        ) {
            builder.navigation(
                startDestination = Welcome.route,
                route = rootRoute,
            ) {
                horizontallySlidingComposable(Welcome.route) { WelcomeScreen(onboardingViewModel) }

                horizontallySlidingComposable(Wizard.route) { WizardScreen(onboardingViewModel) }

                horizontallySlidingComposable(Finish.route) {
                    FinishScreen(onboardingViewModel, navHostController)
                }

                // Login is added through this nested builder, not the outer one, so
                // "onboarding/login" belongs to the onboarding graph.
                Login.buildNavigation(this, navHostController, onboardingViewModel, loginViewModel)
            }
        }

        /**
         * Each step's route sits under the graph route, for example "onboarding/wizard".
         */
        object Welcome : Screen("$rootRoute/welcome")
        object Wizard : Screen("$rootRoute/wizard")
        object Finish : Screen("$rootRoute/finish")
        object Login : Screen("$rootRoute/login") {
            internal fun buildNavigation(
                builder: NavGraphBuilder,
                navHostController: NavHostController,
                onboardingViewModel: OnboardingViewModel,
                loginViewModel: LoginViewModel,
            ) = builder.horizontallySlidingComposable(route) {
                LoginScreen(loginViewModel, onboardingViewModel, navHostController)
            }
        }
    }

    /**
     * A tab-level destination. textId and the two icon ids are the resource ids for its label and
     * its active and inactive icons, and tag is a fixed string per tab, such as "tab:home".
     */
    sealed class RootScreen(
        route: String,
        val textId: Int,
        val activeIconId: Int,
        val inactiveIconId: Int,
        val tag: String
    ) : Screen(route) {
        /**
         * A plain mutable slot on the shared tab object. Unlike badge, it is not Compose state, so
         * writing it does not trigger recomposition.
         */
        var navState: Bundle? = null
        /**
         * Backed by mutableStateOf, so any composable that reads badge recomposes when it is set.
         * It is null by default.
         */
        var badge: String? by mutableStateOf(null)
    }

    data object Home : RootScreen("home", R.string.home, R.drawable.ic_home_active, R.drawable.ic_home_inactive, "tab:home") {
        /**
         * homeViewModel and commuteViewModel are single instances reused on every visit. The two
         * Builders are handed to viewModel() as factories, so each playlist or video-topic entry
         * gets its own instance.
         */
        @UserScope
        class ViewModelsHolder @Inject constructor(val eventBus: EventBus,
                                                   val homeViewModel: HomeViewModel,
                                                   val playlistViewModelBuilder: PlaylistViewModel.Builder,
                                                   val videoTopicVideModelBuilder: VideoTopicViewModel.Builder,
                                                   val commuteViewModel: CommuteViewModel,
        )

        /**
         * "home/root" is the start destination inside the graph routed "home". Navigating to
         * Home's route therefore lands on the home screen, while the graph keeps the plain tab
         * route.
         */
        private val rootRoute = "$route/root"
        fun buildNavigation(
            builder: NavGraphBuilder,
            homeVideModelsHolder: ViewModelsHolder,
            profileVideModelsHolder: Profile.ViewModelsHolder,
            onHideBottomBar: (Boolean) -> Unit,
        ) {
            builder.navigation(rootRoute, route) {
                composable(rootRoute) {
                    val navController = LocalNavController.current
                    // The page view is sent each time this destination enters composition, so
                    // coming back to it by popping counts again.
                    homeVideModelsHolder.eventBus.onNavigation(navController)
                    HomeScreen(homeVideModelsHolder.homeViewModel)
                }

                horizontallySlidingComposable(Commute.route) {
                    val navController = LocalNavController.current
                    homeVideModelsHolder.eventBus.onNavigation(navController)
                    CommuteScreen(homeVideModelsHolder.commuteViewModel)
                }
                // Passing Home makes the pattern "home/playlist/{playlist}", so a Playlist route
                // must be built with getRoute(Home) to land here.
                Playlist.buildNavigation(
                    this,
                    Home,
                    homeVideModelsHolder.playlistViewModelBuilder
                )
                VideoTopic.buildNavigation(
                    this, Home,
                    homeVideModelsHolder.videoTopicVideModelBuilder
                )
                // Registers the profile graph as "home/profile". MyLibrary registers the same
                // screens under "my_library/profile", and the different prefixes keep the two sets
                // apart.
                Profile.buildNavigation(
                    this, Home, profileVideModelsHolder, onHideBottomBar
                )
            }
        }

        /**
         * Resolves to "home/commute", using the Home tab route as prefix.
         */
        object Commute : Screen("$route/commute")
    }

    data object Discover :
        RootScreen("discover", R.string.discover, R.drawable.ic_discover_active, R.drawable.ic_discover_inactive, "tab:discover") {
        /**
         * discoverViewModel is one shared instance. The three Builders create one view model per
         * topic or playlist entry.
         */
        class ViewModelsHolder @Inject constructor(val eventBus: EventBus,
                                                   val discoverViewModel: DiscoverViewModel,
                                                   val playlistViewModelBuilder: PlaylistViewModel.Builder,
                                                   val videoTopicViewModelBuilder: VideoTopicViewModel.Builder,
                                                   val audioTopicViewModelBuilder: AudioTopicViewModel.Builder)

        private val rootRoute = "$route/root"
        fun buildNavigation(
            builder: NavGraphBuilder,
            holder: ViewModelsHolder,
        ) {
            builder.navigation(startDestination = rootRoute, route = route) {
                composable(rootRoute) {
                    val navController = LocalNavController.current
                    holder.eventBus.onNavigation(navController)
                    DiscoverScreen(holder.discoverViewModel)
                }
                VideoTopic.buildNavigation(
                    this,
                    Discover,
                    holder.videoTopicViewModelBuilder
                )
                // The audio-topic screen is registered inline. Its IntType argument must match the
                // Int that AudioTopic.getId reads back.
                horizontallySlidingComposable(
                    AudioTopic.routePattern,
                    listOf(navArgument(AudioTopic.Arg_TopicId) { type = NavType.IntType }),
                ) {
                    val navController = LocalNavController.current
                    holder.eventBus.onNavigation(navController)
                    // Scoped to this back-stack entry, so two audio topics on the stack keep
                    // separate view models.
                    val viewModel: AudioTopicViewModel = viewModel(factory = holder.audioTopicViewModelBuilder)
                    AudioTopicScreen(viewModel, AudioTopic.getId(it.arguments!!))
                }
                Playlist.buildNavigation(
                    this,
                    Discover,
                    holder.playlistViewModelBuilder
                )
            }
        }

        /**
         * Id 5 gives "discover/audio_topic/5", which matches routePattern with topic_id = 5.
         */
        class AudioTopic(id: AudioTopicId) : Screen("${Discover.route}/audio_topic/${id.value}") {
            companion object {
                const val Arg_TopicId = "topic_id"
                internal val routePattern = "${Discover.route}/audio_topic/{$Arg_TopicId}"
                /**
                 * Reads the Int that NavType.IntType parsed from the path segment. Bundle.getInt
                 * returns 0 when the key is absent.
                 */
                fun getId(arguments: Bundle) = AudioTopicId(arguments.getInt(Arg_TopicId))
            }
        }
    }

    data object MyLibrary : RootScreen(
        "my_library", R.string.my_library, R.drawable.ic_library_active,
        R.drawable.ic_library_inactive,
        "tab:library"
    ) {

        /**
         * Most library screens get one shared view model. SavedPlaylists and MyPlaylists both use
         * playlistsViewModel, so they work on the same instance.
         */
        class ViewModelsHolder @Inject constructor(val eventBus: EventBus,
                                                   val libraryViewModel: LibraryViewModel,
                                                   internal val downloadedAudiosViewModel: DownloadedAudiosViewModel,
                                                   val downloadedVideosViewModel: DownloadedVideosViewModel,
                                                   val likedAudiosViewModel: LikedAudiosViewModel,
                                                   val likedVideosViewModel: LikedVideosViewModel,
                                                   val likedQuotesViewModel: LikedQuotesViewModel,
                                                   val playlistsViewModel: PlaylistsViewModel,
                                                   val customPlaylistViewModelBuilder: CustomPlaylistViewModel.Builder,
                                                   val playlistViewModelBuilder: PlaylistViewModel.Builder,
        )

        private val rootRoute = "$route/root"
        fun buildNavigation(
            builder: NavGraphBuilder,
            holder: ViewModelsHolder,
            profileVideModelsHolder: Profile.ViewModelsHolder,
            onHideBottomBar: (Boolean) -> Unit,
        ) {
            builder.navigation(startDestination = rootRoute, route = route) {
                composable(rootRoute) {
                    val navController = LocalNavController.current
                    holder.eventBus.onNavigation(navController)
                    LibraryScreen(holder.libraryViewModel)

                }
                // getRoute() without a root is enough here because these routes carry no
                // placeholder, for example "my_library/downloaded_audios".
                horizontallySlidingComposable(DownloadedAudios.getRoute()) {
                    DownloadedAudiosScreen(holder.downloadedAudiosViewModel)
                }
                horizontallySlidingComposable(DownloadedVideos.getRoute()) {
                    DownloadedVideosScreen(holder.downloadedVideosViewModel)
                }
                horizontallySlidingComposable(LikedAudios.getRoute()) {
                    LikedAudiosScreen(holder.likedAudiosViewModel)
                }
                horizontallySlidingComposable(LikedVideos.getRoute()) {
                    LikedVideosScreen(holder.likedVideosViewModel)
                }
                horizontallySlidingComposable(LikedQuotes.getRoute()) {
                    LikedQuotesScreen(holder.likedQuotesViewModel)
                }
                horizontallySlidingComposable(SavedPlaylists.getRoute()) {
                    SavedPlaylistsScreen(holder.playlistsViewModel)
                }
                horizontallySlidingComposable(MyPlaylists.getRoute()) {
                    MyPlaylistsScreen(holder.playlistsViewModel)
                }
                // Custom playlists live under "my_library/my_playlists/{playlist}". This keeps
                // them apart from the shared Playlist screen, which is registered next as
                // "my_library/playlist/{playlist}".
                CustomPlaylist.buildNavigation(this, holder.customPlaylistViewModelBuilder)
                Playlist.buildNavigation(
                    this,
                    MyLibrary,
                    holder.playlistViewModelBuilder
                )
                Profile.buildNavigation(
                    this, MyLibrary, profileVideModelsHolder, onHideBottomBar
                )
            }
        }

        object DownloadedAudios : Screen("$route/downloaded_audios")

        object DownloadedVideos : Screen("${route}/downloaded_videos")

        object LikedAudios : Screen("${route}/liked_audios")
        object LikedVideos : Screen("${route}/liked_videos")
        object LikedQuotes : Screen("${route}/liked_quotes")
        object SavedPlaylists : Screen("${route}/saved_playlists")
        object MyPlaylists : Screen("${route}/my_playlists")

        /**
         * Playlist id 7 gives "my_library/my_playlists/7". The companion's pattern gives the same
         * path with "{playlist}" in place of the id.
         */
        class CustomPlaylist(id: PlaylistId) : Screen("${MyPlaylists.route}/${id.value}") {
            companion object {
                private const val Arg_Playlist = "playlist"
                private val routePattern: String get() = "${MyPlaylists.route}/{$Arg_Playlist}"
                private fun getPlaylist(args: Bundle) = PlaylistId(args.getInt(Arg_Playlist))
                fun buildNavigation(builder: NavGraphBuilder,
                                    viewModelBuilder: CustomPlaylistViewModel.Builder,) {
                    builder.horizontallySlidingComposable(
                        routePattern,
                        listOf(
                            navArgument(Arg_Playlist) { type = NavType.IntType },
                        ),
                    ) {
                        val navController = LocalNavController.current
                        // The page view is sent through the builder's eventBus, because the view
                        // model is only created below.
                        viewModelBuilder.eventBus.onNavigation(navController)

                        CustomPlaylistScreen(
                            viewModel(factory = viewModelBuilder),
                            getPlaylist(it.arguments!!),
                        )
                    }
                }
            }
        }
    }

    /**
     * Unlike VideoTopic, the constructor takes no root, so the route keeps the placeholder and the
     * caller picks the tab with getRoute(root). Id 3 with getRoute(Discover) gives
     * "discover/playlist/3", matching the pattern registered for Discover.
     */
    class Playlist(playlistId: PlaylistId) : Screen("$RootPlaceholder/playlist/${playlistId.value}") {
        companion object {
            private const val Arg_Playlist = "playlist"
            private fun getRoutePattern(root: RootScreen) = "${root.route}/playlist/{${Arg_Playlist}}"
            private fun getPlaylist(args: Bundle) = PlaylistId(args.getInt(Arg_Playlist))
            fun buildNavigation(
                builder: NavGraphBuilder, root: RootScreen,
                viewModelBuilder: PlaylistViewModel.Builder
            ) {
                // Each tab that calls this passes its own root, so the same destination is
                // registered once per tab with a different prefix.
                builder.horizontallySlidingComposable(
                    getRoutePattern(root),
                    listOf(navArgument(Arg_Playlist) { type = NavType.IntType }),
                ) { PlaylistScreen(viewModel(factory = viewModelBuilder), getPlaylist(it.arguments!!)) }
            }
        }
    }

    /**
     * Wraps another screen's route, taken by getRoute() without a root, together with the
     * inclusive flag.
     */
    class PopUpTo(screen: Screen, val inclusive: Boolean) : Screen(screen.getRoute())

    data object Coach : RootScreen(
        "coach", R.string.coach, R.drawable.ic_coach_active,
        R.drawable.ic_coach_inactive, "tab:coach"
    ) {
        /**
         * audioPlayerViewModel is one instance passed to the coach screen and to every chat room,
         * so they share it. Each chat room otherwise gets its own view model from the Builder.
         */
        class ViewModelsHolder @Inject constructor(
            val eventBus: EventBus,
            val roomsViewModel: RoomsViewModel,
            val onboardingViewModel: PepCoachOnboardingViewModel,
            val audioPlayerViewModel: AudioPlayerViewModel,
            val chatRoomViewModelBuilder: ChatRoomViewModel.Builder,
        )
        private val rootRoute = "$route/root"

        fun buildNavigation(
            builder: NavGraphBuilder,
            holder: ViewModelsHolder,
            onHideBottomBar: (Boolean) -> Unit
        ) {
            builder.navigation(rootRoute, route) {
                composable(rootRoute) {
                    val navController = LocalNavController.current
                    holder.eventBus.onNavigation(navController)
                    CoachScreen(holder.roomsViewModel, holder.audioPlayerViewModel)
                }
                // Chat rooms and the coach onboarding are registered on the parent graph
                ChatRoom.buildNavigation(
                    builder,
                    holder.audioPlayerViewModel,
                    holder.chatRoomViewModelBuilder
                )
                // Unqualified, this name resolves to the nested Coach.Onboarding, not
                // Screen.Onboarding, whose buildNavigation takes different parameters.
                Onboarding.buildNavigation(
                    builder,
                    holder.onboardingViewModel,
                    onHideBottomBar
                )
            }
        }

        /**
         * Coach.getRoute() is "coach", so chat room 12 routes to "coach/chatroom/12" and the
         * pattern is "coach/chatroom/{chatroom}".
         */
        class ChatRoom(id: ChatRoomId) : Screen("${Coach.getRoute()}/chatroom/${id.value}") {
            companion object {
                private const val Arg_Chatroom = "chatroom"
                private val routePattern = "${Coach.getRoute()}/chatroom/{${Arg_Chatroom}}"
                private fun getChatRoom(args: Bundle) = ChatRoomId(args.getInt(Arg_Chatroom))
                fun buildNavigation(
                    builder: NavGraphBuilder,
                    audioPlayerViewModel: AudioPlayerViewModel,
                    viewModelBuilder: ChatRoomViewModel.Builder,
                ) {
                    builder.horizontallySlidingComposable(
                        routePattern,
                        listOf(navArgument(Arg_Chatroom) { type = NavType.IntType }),
                    ) {
                        viewModelBuilder.eventBus.onNavigation(LocalNavController.current)
                        ChatRoomScreen(
                            viewModel(factory = viewModelBuilder),
                            getChatRoom(it.arguments!!),
                            audioPlayerViewModel
                        )
                    }
                }
            }
        }

        /**
         * Route "coach/onboarding". It hides the bottom bar while the screen is shown.
         */
        object Onboarding : Screen("${Coach.getRoute()}/onboarding") {
            /**
             * onAppear ignores the route and forwards only the shown flag. That flag is true once
             * the screen enters composition and false when it leaves.
             */
            fun buildNavigation(
                builder: NavGraphBuilder,
                viewModel: PepCoachOnboardingViewModel,
                onHideBottomBar: (Boolean) -> Unit,
            ) = builder.verticallySlidingComposable(
                getRoute(), onAppear = { _, appear -> onHideBottomBar(appear) }
            ) { PepCoachOnboardingScreen(viewModel) }
        }
    }

    /**
     * The root is fixed when the route is built. VideoTopic(Discover, id 9) gives
     * "discover/video_topic/9", which matches the Discover registration rather than the Home one.
     */
    class VideoTopic(root: RootScreen, id: VideoTopicId) : Screen("${root.route}/video_topic/${id.value}") {
        companion object {
            private const val Arg_TopicId = "topic_id"
            private fun routePattern(root: RootScreen) = "${root.route}/video_topic/{${Arg_TopicId}}"
            private fun getId(arguments: Bundle) = VideoTopicId(arguments.getInt(Arg_TopicId))
            fun buildNavigation(
                builder: NavGraphBuilder, root: RootScreen,
                videoTopicViewModelBuilder: VideoTopicViewModel.Builder
            ) {
                builder.horizontallySlidingComposable(
                    routePattern(root), listOf(navArgument(Arg_TopicId) { type = NavType.IntType }),
                ) { backStackEntry ->
                    videoTopicViewModelBuilder.eventBus.onNavigation(LocalNavController.current)
                    VideoTopicScreen(
                        viewModel(factory = videoTopicViewModelBuilder), getId(backStackEntry.arguments!!)
                    )
                }
            }
        }
    }


    /**
     * The route keeps the placeholder, so each use goes through getRoute(rootScreen). Alarm,
     * SelectAudio and Camera build on it; for example, Alarm.getRoute(MyLibrary) is
     * "my_library/profile/alarm".
     */
    object Profile : Screen("$RootPlaceholder/profile") {
        /**
         * remindersViewModel is shared by the profile and alarm screens, and alarmsViewModel by
         * the alarm and audio-selection screens, so each pair works on the same instance.
         */
        class ViewModelsHolder @Inject constructor(val eventBus: EventBus,
                                                   val profileViewModel: ProfileViewModel,
                                                   val cameraViewModel: CameraViewModel,
                                                   val remindersViewModel: RemindersViewModel,
                                                   val alarmsViewModel: AlarmsViewModel,
                                                   val deleteAccountViewModel: DeleteAccountViewModel,)

        fun buildNavigation(
            builder: NavGraphBuilder,
            rootScreen: RootScreen,
            holder: ViewModelsHolder,
            onHideBottomBar: (Boolean) -> Unit,
        ) {
            /**
             * For Home this is "home/profile/root", inside a graph routed "home/profile".
             */
            val rootRoute = "${getRoute(rootScreen)}/root"
            builder.navigation(
                startDestination = rootRoute,
                route = getRoute(rootScreen)
            ) {
                horizontallySlidingComposable(rootRoute) {
                    val navController = LocalNavController.current
                    // Shows the bottom bar again when the camera, which hides it, closes.
                    holder.eventBus.onNavigation(navController) { onHideBottomBar(false) }
                    ProfileScreen(holder.profileViewModel, holder.remindersViewModel, holder.deleteAccountViewModel)
                }

                // Slides up from the bottom edge on entry and back down on exit. Popping reuses
                // these animations, since no pop transitions are given.
                composable(
                    route = Camera.getRoute(rootScreen),
                    enterTransition = { slideInVertically(initialOffsetY = { it }) },
                    exitTransition = { slideOutVertically(targetOffsetY = { it }) },
                ) {
                    // Hides the bar after the page view is sent, each time the camera enters
                    // composition.
                    holder.eventBus.onNavigation(LocalNavController.current) {
                        onHideBottomBar(true)
                    }
                    CameraScreen(holder.cameraViewModel)
                }

                this.horizontallySlidingComposable(Alarm.getRoute(rootScreen)) {
                    holder.eventBus.onNavigation(LocalNavController.current)
                    AlarmScreen(holder.remindersViewModel, holder.alarmsViewModel)
                }

                this.horizontallySlidingComposable(Alarm.SelectAudio.getRoute(rootScreen)) {
                    holder.eventBus.onNavigation(LocalNavController.current)
                    SelectAudioScreen(holder.alarmsViewModel)
                }
            }
        }
        object Alarm : Screen("${Profile.route}/alarm") {
            object SelectAudio : Screen("${Alarm.route}/select")
        }

        object Camera : Screen("${Profile.route}/camera")
    }

    /**
     * A modal screen. Quote 5 with forShare true routes to "quotes/5/true", and BoolType parses
     * the last segment back for getShare.
     */
    class Quotes(id: QuoteId, forShare: Boolean) :
        Screen("quotes/${id.value}/$forShare", true) {
        companion object {
            private const val Arg_QuoteId = "id"
            private const val Arg_Share = "share"
            private const val RoutePattern =
                "quotes/{${Arg_QuoteId}}/{${Arg_Share}}"

            private fun getQuoteId(args: Bundle) = QuoteId(args.getInt(Arg_QuoteId))
            private fun getShare(args: Bundle) = args.getBoolean(Arg_Share)

            /**
             * onAppear goes to verticallySlidingComposable, which calls it with the route pattern
             * and true on entry, then false on exit.
             */
            fun buildNavigation(
                builder: NavGraphBuilder,
                viewModel: QuotesViewModel,
                eventBus: EventBus,
                onAppear: (destination: String, isRootDestination: Boolean) -> Unit,
            ) = builder.verticallySlidingComposable(
                RoutePattern, listOf(
                    navArgument(Arg_QuoteId) { type = NavType.IntType },
                    navArgument(Arg_Share) { type = NavType.BoolType },
                ), onAppear
            ) {
                eventBus.onNavigation(LocalNavController.current)
                QuotesScreen(viewModel, getQuoteId(it.arguments!!), getShare(it.arguments!!))
            }
        }
    }

    /**
     * The source's string form becomes the last segment. The companion's route is the fixed
     * "subscribe" prefix, which horizontallySlidingComposable checks to fade instead of slide.
     */
    class SubscriptionPlans(source: PaywallSource) : Screen("${SubscriptionPlans.route}/$source", true) {
        companion object {
            const val route = "subscribe"
            private const val Arg_Source = "source"
            private val routePattern: String get() = "$route/{${Arg_Source}}"

            /**
             * Parses the segment back with PaywallSource.valueOf, so the string form used in the
             * constructor must be a name valueOf accepts. The argument is asserted non-null.
             */
            private fun getSource(args: Bundle) = PaywallSource.valueOf(args.getString(Arg_Source)!!)
            fun buildNavigation(
                builder: NavGraphBuilder,
                viewModel: SubscribeViewModel,
                onAppear: (destination: String, isRootDestination: Boolean) -> Unit,
            ) {
                // The plans screen and the congratulation screen share the one SubscribeViewModel
                // and the same onAppear callback.
                builder.verticallySlidingComposable(
                    routePattern, listOf(navArgument(Arg_Source) { type = NavType.StringType }),
                    onAppear = onAppear,
                ) {
                    viewModel.eventBus.onNavigation(LocalNavController.current)
                    SubscribeScreen(viewModel, getSource(it.arguments!!))
                }
                builder.verticallySlidingComposable(Congratulation.route, onAppear = onAppear) {
                    CongratulateScreen(viewModel)
                }
            }
        }

        /**
         * Fixed route "subscribe/congratulate". It is also modal and sits under the same prefix.
         */
        object Congratulation : Screen("${SubscriptionPlans.route}/congratulate", true)
    }
    companion object {
        /**
         * The token stored in routes built before the tab is known. getRoute swaps it for the
         * tab's route.
         */
        private const val RootPlaceholder = "\$root\$"
    }
}

/**
 * Wraps composable with sideways slides. A new screen enters from the right edge and the screen it
 * covers leaves to the left; on back, the popped screen leaves to the right and the revealed one
 * returns from the left.
 */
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
                // Subscription destinations start with "subscribe" and slide vertically, so the
                // screen underneath fades out instead of sliding sideways. The check sees the
                // pattern, for example "subscribe/{source}", which keeps the prefix.
                fadeOut()
            } else {
                slideOutHorizontally(
                    targetOffsetX = { fullWidth -> -fullWidth },
                )
            }
        },
        popEnterTransition = {
            if (initialState.destination.route?.startsWith("subscribe") == true) {
                // The same prefix test is applied to the screen being popped, so closing the
                // paywall fades the covered screen back in.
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
 * Enter and exit both move along the bottom edge: in from below and out downward. No pop
 * transitions are given, so navigation-compose reuses these two when popping.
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
                // route here is the registered pattern, such as "quotes/{id}/{share}", not the
                // filled route with ids.
                onAppear(route, true)
                onDispose {
                    onAppear(route, false)
                }
            }
            content(it)
        }
    )
}


/**
 * Sends one page view with pageName each time the caller enters composition. The effect is keyed
 * on Unit, so a later pageName change in the same composition sends nothing.
 */
@Composable
fun EmitPageView(bus: EventBus, pageName: String) {
    LaunchedEffect(Unit) {
        bus.send(Event.PageView(pageName))
    }
}

/**
 * Reports the destination navController shows as a page view, once each time the screen enters
 * composition, then runs onNavigated.
 */
@Composable
fun EventBus.onNavigation(navController: NavController?, onNavigated: () -> Unit = {}) {
    // Keyed on Unit, so the effect runs once per entry into composition and keeps the onNavigated
    // captured at that run. The route sent is the controller's current destination when the effect
    // runs, given as a pattern like "discover/audio_topic/{topic_id}". With a null controller or
    // destination nothing is sent, but onNavigated still runs.
    LaunchedEffect(Unit) {
        navController?.currentDestination?.route?.let { send(Event.PageView(it)) }
        onNavigated()
    }
}
