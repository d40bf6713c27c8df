/*
 * Turns library screen clicks into events and handles them. showProfile and clickOn wrap each
 * intent in a LibraryEvent and pass it to sendEvent, and handleEvent dispatches it by type. An
 * entry click first reports the entry's eventTarget on the event bus, then navigates to the
 * matching MyLibrary screen. The two download entries navigate only from inside the block given to
 * requiredElite, along with their PaywallSource.
 */
package com.quarivio.presentation.features.library

import com.quarivio.domain.events.Event
import com.quarivio.domain.events.EventBus
import com.quarivio.domain.events.PaywallSource
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.BaseViewModel
import com.quarivio.presentation.common.UiDialog
import com.quarivio.presentation.common.UiSheet
import com.quarivio.presentation.navigation.NavigationRouter
import com.quarivio.presentation.navigation.Screen

import javax.inject.Inject

class LibraryViewModel @Inject constructor(
    eventBus: EventBus,
    navigationRouter: NavigationRouter
) : BaseViewModel<LibraryState, LibraryEvent, UiDialog, UiSheet>(
    initialState = LibraryState.Initial,
    eventBus = eventBus,
    navRouter = navigationRouter
), LibraryActions {

    /**
     * The when covers every LibraryEvent subclass, so adding a subclass to the sealed class
     * requires a new branch here.
     */
    override suspend fun handleEvent(event: LibraryEvent) = when (event) {
        is LibraryEvent.WrappedBaseEvent -> handleBaseEvent(event.wrapped)
        LibraryEvent.ShowProfile -> handleShowProfileEvent()
        is LibraryEvent.PerformAction -> handlePerformActionEvent(event.action)
    }

    private suspend fun handlePerformActionEvent(action: Action) {
        // Sent before the when, so every action is reported, even the download entries, whose
        // navigation runs inside requiredElite's block.
        eventBus.send(Event.AcClick(action.eventTarget))
        when (action) {
            Action.Saved -> navRouter.navigate(Screen.MyLibrary.SavedPlaylists)
            Action.MyPlaylists -> navRouter.navigate(Screen.MyLibrary.MyPlaylists)
            Action.LikedAudios -> navRouter.navigate(Screen.MyLibrary.LikedAudios)
            Action.LikedVideos -> navRouter.navigate(Screen.MyLibrary.LikedVideos)
            Action.Quotes -> navRouter.navigate(Screen.MyLibrary.LikedQuotes)
            Action.DownloadedAudios ->
                requiredElite(PaywallSource.Offline) { navRouter.navigate(Screen.MyLibrary.DownloadedAudios) }
            Action.DownloadedVideos ->
                requiredElite(PaywallSource.OfflineVideos) { navRouter.navigate(Screen.MyLibrary.DownloadedVideos) }

        }
    }

    private suspend fun handleShowProfileEvent() =
        navRouter.navigate(Screen.Profile)

    /**
     * Lets a BaseEvent travel as a LibraryEvent, which handleEvent unwraps and passes to
     * handleBaseEvent.
     */
    override fun wrapBaseEvent(event: BaseEvent) = LibraryEvent.WrappedBaseEvent(event)

    override fun showProfile() =
        sendEvent(LibraryEvent.ShowProfile)

    override fun clickOn(action: Action) =
        sendEvent(LibraryEvent.PerformAction(action))
}
