/*
 * Holds the injected view models, holders and FCM manager, and lets callers queue work until they
 * are ready. onReady runs an action at once if isReady is true; otherwise the action waits in
 * pendingActions. Setting isReady to true runs the queue in order and empties it.
 */
package com.quarivio.presentation

import com.quarivio.data.notifications.FcmManager
import com.quarivio.presentation.features.coach.RoomsViewModel
import com.quarivio.presentation.features.gifts.GiftsViewModel
import com.quarivio.presentation.features.mediaplayers.AudioPlayerViewModel
import com.quarivio.presentation.features.mediaplayers.VideoPlayerViewModel
import com.quarivio.presentation.features.quotes.QuotesViewModel
import com.quarivio.presentation.features.subscribe.SubscribeViewModel
import com.quarivio.presentation.navigation.Screen
import javax.inject.Inject
import kotlin.properties.Delegates

class UserComponents {
    @Inject internal lateinit var audioPlayerViewModel: AudioPlayerViewModel
    @Inject internal lateinit var videoPlayerViewModel: VideoPlayerViewModel
    @Inject internal lateinit var subscribeViewModel: SubscribeViewModel
    @Inject internal lateinit var fcmManager: FcmManager
    @Inject internal lateinit var quotesViewModel: QuotesViewModel
    @Inject internal lateinit var roomsViewModel: RoomsViewModel
    @Inject internal lateinit var homeVideoModelsHolder: Screen.Home.ViewModelsHolder
    @Inject internal lateinit var discoverViewModelsHolder: Screen.Discover.ViewModelsHolder
    @Inject internal lateinit var coachViewModelsHolder: Screen.Coach.ViewModelsHolder
    @Inject internal lateinit var libraryViewModelsHolder: Screen.MyLibrary.ViewModelsHolder
    @Inject internal lateinit var profileViewModelsHolder: Screen.Profile.ViewModelsHolder
    @Inject internal lateinit var giftsViewModel: GiftsViewModel

    /**
     * The callback fires on every assignment. Setting false makes later actions queue until the
     * next true, and a repeated true with an empty queue does nothing.
     */
    var isReady: Boolean by Delegates.observable(false) { _, _, new -> // upon ready, all scheduled actions get executed
        if (new) {
            // isReady is already true during this callback, so an action that calls onReady runs
            // at once instead of being added to the list being iterated.
            pendingActions.forEach { it(this@UserComponents) }
            pendingActions.clear()
        }
    }
    private val pendingActions = mutableListOf<UserComponents.() -> Unit>()

    /**
     * Actions run with this instance as receiver, so they can read the injected fields directly.
     */
    fun onReady(action: UserComponents.() -> Unit) { // runs the action now if ready, otherwise schedules it
        if (isReady) action()
        else pendingActions += action
    }
}
