/*
 * Turns screen callbacks into RoomsEvent values and handles each one in handleEvent, which updates
 * RoomsState, the shown sheet, navigation and analytics events. Rooms load from ChatService and
 * are joined with their creators from CreatorRepository. Two ChatService flows then patch the
 * loaded list for read marks and new messages. Settings decide when the announcement sheet and
 * onboarding appear.
 */
package com.quarivio.presentation.features.coach

import androidx.lifecycle.viewModelScope
import com.quarivio.BuildConfig
import com.quarivio.R
import com.quarivio.di.UserScope
import com.quarivio.domain.events.CoachSource.AddContact
import com.quarivio.domain.events.CoachSource.ContactsList
import com.quarivio.domain.events.Event
import com.quarivio.domain.events.Event.CoachAddContactPageView
import com.quarivio.domain.events.Event.CoachAnnouncementExit
import com.quarivio.domain.events.Event.CoachContactAdded
import com.quarivio.domain.events.Event.CoachContactRemoved
import com.quarivio.domain.events.Event.CoachContactsListPageView
import com.quarivio.domain.events.EventBus
import com.quarivio.domain.model.ChatRoom
import com.quarivio.domain.model.Creator
import com.quarivio.domain.model.Message
import com.quarivio.domain.other.Settings
import com.quarivio.domain.repositories.CreatorRepository
import com.quarivio.domain.services.ChatService
import com.quarivio.domain.services.StringResolver
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.BaseViewModel
import com.quarivio.presentation.common.UiDialog
import com.quarivio.presentation.features.coach.RoomsEvent.AddCoach
import com.quarivio.presentation.features.coach.RoomsEvent.DeleteRoom
import com.quarivio.presentation.features.coach.RoomsEvent.Discover
import com.quarivio.presentation.features.coach.RoomsEvent.OnAddClick
import com.quarivio.presentation.features.coach.RoomsEvent.OnClick
import com.quarivio.presentation.features.coach.RoomsEvent.OnCloseAddCoach
import com.quarivio.presentation.features.coach.RoomsEvent.OnCloseAnnouncement
import com.quarivio.presentation.features.coach.RoomsEvent.OnShow
import com.quarivio.presentation.features.coach.RoomsEvent.OpenRoom
import com.quarivio.presentation.features.coach.RoomsEvent.Reload
import com.quarivio.presentation.features.coach.RoomsEvent.WrappedBaseEvent
import com.quarivio.presentation.model.toInfo
import com.quarivio.presentation.navigation.NavigationRouter
import com.quarivio.presentation.navigation.Screen
import javax.inject.Inject
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal const val SHOW_ONBOARDING_DELAY = 100L

@UserScope
class RoomsViewModel @Inject constructor(
  private val chatService: ChatService,
  private val creatorRepository: CreatorRepository,
  private val settings: Settings,
  private val stringResolver: StringResolver,
  eventBus: EventBus,
  navRouter: NavigationRouter,
) : BaseViewModel<RoomsState, RoomsEvent, UiDialog, RoomsSheet>(
  initialState = RoomsState.initial,
  eventBus = eventBus,
  navRouter = navRouter,
), RoomsActions, RoomsSheet.AddCoach.Actions, RoomsSheet.Announcement.Actions {
  /**
   * Set by the first OnShow. Before that, an empty list opens onboarding from OnShow; after it, a
   * reload that returns no rooms opens it instead.
   */
  private var wasShown = false

  init {
    // This only sends a Reload event; the fetch runs when that event is handled.
    reload()
    // Sets the marked room's unread count to zero. A null list stays null.
    chatService.markedMessagesFlow.collectLaunched { roomId: ChatRoom.Id ->
      setState { copy(chatRooms = chatRooms?.map {
        if(it.chatRoom.id == roomId) it.copy(chatRoom = it.chatRoom.copy(unreadCount = 0)) else it
      }) }
    }
    // The room with the newest message moves to the top of the list
    chatService.lastMessageFlow.collectLaunched { (roomId, message): Pair<ChatRoom.Id, Message> ->
      setState { copy(chatRooms = chatRooms?.let { rooms -> listOfNotNull(rooms.firstOrNull { it.chatRoom.id == roomId }?.let {
        // The matching room takes the message's time, author flag, id and text. listOfNotNull puts
        // that room first and the other rooms keep their order, so an unknown id leaves the list
        // unchanged.
        it.copy(chatRoom = it.chatRoom.copy(
          lastMessageAt = message.createdAt,
          lastMessageIsMine = message.isMine,
          lastMessageId = message.id,
          lastMessageText = message.text,
        ))
      } ) + rooms.filter { it.chatRoom.id != roomId } }) }
    }
    // Launched on its own, so construction does not wait for the Settings reads.
    showAnnouncementIfNeeded()
  }

  private fun showAnnouncementIfNeeded() {
    viewModelScope.launch {
      // The build flag forces the sheet. Otherwise it shows only if neither the announcement nor
      // onboarding has been seen and the start counter is above 1, so a first start never shows
      // it.
      val showAnnouncement = when {
        BuildConfig.COACH_FORCE_ANNOUNCEMENT -> true
        else -> !settings.isCoachAnnouncementShown()
            && !settings.isCoachOnboardingShown()
            && settings.getAppStartCounter() > 1
      }
      if (showAnnouncement) {
        showSheet(RoomsSheet.Announcement)
        // Recorded at once, so later checks fail unless the sheet is forced.
        settings.setCoachAnnouncementShown()
        eventBus.send(Event.CoachAnnouncement)
      }
      if (!settings.isCoachOnboardingShown()) {
        // handleOnShowEvent clears the badge again.
        Screen.Coach.badge = stringResolver.getString(R.string.new_badge)
      }
    }
  }

  override val tag: String get() = "RoomsViewModel"

  /**
   * Applies a suspend update to currentState and passes the result to the base setState.
   */
  private suspend fun setState(update: suspend RoomsState.() -> RoomsState) = setState(currentState.update())

  override fun wrapBaseEvent(event: BaseEvent) = WrappedBaseEvent(event)
  /**
   * The when is an expression, so it must cover every RoomsEvent; a new event type needs a branch
   * here.
   */
  override suspend fun handleEvent(event: RoomsEvent) {
    return when (event) {
      is WrappedBaseEvent -> handleBaseEvent(event.wrapped)
      Reload -> handleReloadEvent()
      AddCoach -> handleAddCoachEvent()
      is OnClick -> handleOnClickEvent(event.index)
      OnCloseAddCoach -> handleOnCloseAddCoachEvent()
      OnAddClick -> handleOnAddClick()
      is DeleteRoom -> handleDeleteRoomEvent(event.index)
      is OpenRoom -> handleOpenRoomEvent(event.index)
      Discover -> handleDiscoverEvent()
      OnShow -> handleOnShowEvent()
      OnCloseAnnouncement -> handleOnCloseAnnouncementEvent()
    }
  }

  private suspend fun handleOnCloseAnnouncementEvent() {
    hideSheet()
    // This logs false, while handleDiscoverEvent logs true.
    eventBus.send(CoachAnnouncementExit(false))
  }

  private suspend fun handleOnShowEvent() {
    settings.setCoachOnboardingShown()
    Screen.Coach.badge = null
    // A null list means not loaded, which does not count as empty; in that case a later reload
    // that finds no rooms opens onboarding.
    if (!wasShown && currentState.chatRooms?.isEmpty() == true) {
      showOnboarding()
    }
    wasShown = true
    eventBus.send(CoachContactsListPageView)
  }

  /**
   * Waits 100 ms, then opens the onboarding screen.
   */
  private suspend fun showOnboarding() {
    delay(100)
    navRouter.navigate(Screen.Coach.Onboarding)
  }

  private suspend fun handleDiscoverEvent() {
    hideSheet()
    navRouter.navigate(Screen.Coach)
    eventBus.send(CoachAnnouncementExit(true))
  }

  /**
   * Looks the room up by list position in the current state; if no list is loaded, nothing
   * happens.
   */
  private suspend fun handleOpenRoomEvent(index: Int) {
    val room = currentState.chatRooms?.get(index)
    val roomId = room?.chatRoom?.id ?: return
    navRouter.navigate(Screen.Coach.ChatRoom(roomId))
  }

  /**
   * Leaves the room at that list position and logs its removal; if no list is loaded, nothing
   * happens.
   */
  private suspend fun handleDeleteRoomEvent(index: Int): Unit = performBusyAction {
    val state = currentState
    val rooms = state.chatRooms ?: return@performBusyAction
    val room = rooms[index]
    chatService.leaveRoom(room.chatRoom.id)
    eventBus.send(CoachContactRemoved(room.persona.title, ContactsList))
    // The left room is removed by id from the list as it is after leaveRoom.
    setState { copy(busy = false, chatRooms = chatRooms?.filter { it.chatRoom.id != room.chatRoom.id }) }
  }

  /**
   * Creates one room per selected persona at the same time and waits for all of them; with two
   * selected, two createRoom calls run at once. Analytics follow only if every creation succeeds.
   * The finally clears busy even on failure, but hiding the sheet and reloading happen only on
   * success.
   */
  private suspend fun handleOnAddClick() {
    val props = sheet.value as RoomsSheet.AddCoach
    val selected = props.personas.filter { it.selected }.map { it.persona }
    props.busy = true
    try {
      selected.map {
        viewModelScope.async { chatService.createRoom(it.id) }
      }.awaitAll()
      selected.forEach { creator ->
        eventBus.send(CoachContactAdded(creator.title, AddContact))
      }
    } finally {
      props.busy = false
    }
    hideSheet()
    reload()
  }

  private suspend fun handleOnCloseAddCoachEvent() {
    hideSheet()
  }

  /**
   * Toggles the tapped persona in place and enables the button while at least one persona is
   * selected. Does nothing unless the AddCoach sheet is showing.
   */
  private fun handleOnClickEvent(index: Int) {
    (sheet.value as? RoomsSheet.AddCoach)?.also {
      it.personas[index].selected = !it.personas[index].selected

      it.enableButton = it.personas.any { it.selected }
    }
  }

  /**
   * Cached persona catalogue, fetched only while it is empty, so an empty result is fetched again
   * next time.
   */
  private var allPersonas: List<Creator> = listOf()

  /**
   * Offers only personas that have no room yet: with rooms for A and B and a catalogue of A, B and
   * C, only C appears. On the first call the sheet opens busy and empty, then fills in place once
   * getPersonas returns.
   */
  private suspend fun handleAddCoachEvent() {
    eventBus.send(CoachAddContactPageView)
    // With no rooms loaded this is an empty set, so every persona is offered.
    val ids = currentState.chatRooms?.map { it.persona.id }?.toSet() ?: setOf()

    val props = RoomsSheet.AddCoach(
      personas = filteredPersonas(ids),
      busy = allPersonas.isEmpty(),
      enableButton = false,
    )
    showSheet(props)
    if (allPersonas.isEmpty()) {
      allPersonas = chatService.getPersonas()
      props.personas = filteredPersonas(ids)
      props.busy = false
    }
  }

  /**
   * Every persona starts unselected, in catalogue order.
   */
  private fun filteredPersonas(ids: Set<Creator.Id>) =
    allPersonas
      .filter { it.id !in ids }
      .map { SelectablePersona(it, false) }.toPersistentList()

  /**
   * Looks each peer up in CreatorRepository one at a time and stores the rooms as ChatRoomInfo.
   * After the first show, an empty result opens onboarding.
   */
  private suspend fun handleReloadEvent() = performBusyAction {
    val rooms = chatService.getMyRooms()
    setState {
      copy(busy = false, chatRooms = rooms.map { it to it.peerId.let { peerId -> creatorRepository.getCreator(peerId) } }.map {
        it.first.toInfo(it.second)
      })
    }
    if (wasShown && rooms.isEmpty()) {
      showOnboarding()
    }
  }

  /**
   * These callbacks only send events; the handlers above do the work.
   */
  override fun reload() = sendEvent(Reload)
  override fun addCoach() = sendEvent(AddCoach)
  override fun deleteRoom(index: Int) = sendEvent(DeleteRoom(index))
  override fun openRoom(index: Int) = sendEvent(OpenRoom(index))
  override fun onShow() = sendEvent(OnShow)
  override fun onClick(index: Int) = sendEvent(RoomsEvent.OnClick(index))
  override fun onCloseAddCoach() = sendEvent(RoomsEvent.OnCloseAddCoach)
  override fun onCloseAnnouncement() = sendEvent(RoomsEvent.OnCloseAnnouncement)
  override fun onDiscover() = sendEvent(RoomsEvent.Discover)
  override fun onAddClick() = sendEvent(RoomsEvent.OnAddClick)
}
