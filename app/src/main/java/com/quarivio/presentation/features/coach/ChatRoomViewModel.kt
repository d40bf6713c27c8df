/*
 * Drives one coach chat room screen: public UI calls become ChatRoomEvent values through
 * sendEvent, and handleEvent sends each one to a handler that works with ChatService, the
 * repositories and the event bus, then publishes a new ChatRoomState. Every change to the message
 * list goes through insertMessages, which keeps the list newest first and rebuilds its non-text
 * entries (lock banner, hints, date markers) each time. The locked flag follows both the service's
 * lock flow and network availability. Sending shows a pending entry at once, swaps in the stored
 * message, then pulls the reply in a separate job that onDispose cancels.
 */
package com.quarivio.presentation.features.coach

import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.quarivio.di.UserScope
import com.quarivio.domain.events.ContentSource
import com.quarivio.domain.events.Event
import com.quarivio.domain.events.EventBus
import com.quarivio.domain.events.PaywallSource
import com.quarivio.domain.model.ChatRoom
import com.quarivio.domain.model.Message
import com.quarivio.domain.other.NetworkDetector
import com.quarivio.domain.repositories.CreatorRepository
import com.quarivio.domain.repositories.VideoRepository
import com.quarivio.domain.services.ChatService
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.BaseViewModel
import com.quarivio.presentation.common.UiDialog
import com.quarivio.presentation.common.nonce
import com.quarivio.presentation.features.mediaplayers.VideoPlayerViewModel
import com.quarivio.presentation.navigation.NavigationRouter
import com.soywiz.klock.DateTime
import java.io.IOException
import javax.inject.Inject
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

/**
 * Private constructor: instances come only from Builder, which resolves the room id and the
 * dependencies.
 */
class ChatRoomViewModel private constructor(
    private val chatroomId: ChatRoom.Id,
    private val chatService: ChatService,
    private val creatorRepository: CreatorRepository,
    private val videoPlayerViewModel: VideoPlayerViewModel,
    private val videoRepository: VideoRepository,
    private val networkDetector: NetworkDetector,
    eventBus: EventBus,
    navRouter: NavigationRouter
) : BaseViewModel<ChatRoomState, ChatRoomEvent, UiDialog, ChatRoomSheet>(
    ChatRoomState.getInitial(chatService.lockFlow.value), eventBus, navRouter
),
    ChatRoomActions, ChatRoomSheet.Profile.Actions {

    /**
     * Source of the keys given to each TextMessage wrapper; it only grows, so every wrapper,
     * including a reloaded copy of the same message, gets a key not used before in this view
     * model.
     */
    private var lastKey = 0
    private fun nextKey() = ++lastKey

    /**
     * Job fetching the reply to the last sent message; null once that job has finished, and
     * cancelled by onDispose.
     */
    private var pullResponseJob: Job? = null

    init {
        initialize()

        // While offline the flag is set directly rather than through a LockChat event, so no list
        // rebuild or paywall follows; when the network returns, the availability collector below
        // re-sends the service's lock value.
        chatService.lockFlow.collectLaunched { lock ->
            if (networkDetector.isNetworkAvailable()) {
                lockChat(lock)
            } else {
                setState(currentState.copy(locked = true))
            }
        }

        // The first availability value does not reload, because the Initialize event already loads
        // the messages; later true values call loadMoreMessages after a reconnect.
        var firstNetworkCollect = true
        networkDetector.availabilityFlow.collectLaunched { net ->
            if (net) {
                lockChat(chatService.lockFlow.value)
                if (!firstNetworkCollect) {
                    loadMoreMessages()
                }
            } else {
                setState(currentState.copy(locked = true))
            }
            firstNetworkCollect = false
        }
    }

    override val tag = "ChatRoomViewModel"

    private suspend fun insertMessages(
        list: List<MessageType>,
        isNew: Boolean,
        reset: Boolean = false
    ) {
        // One snapshot is read here, the list is built from it, and setState at the end replaces
        // it with a copy.
        val currentState = this.currentState
        val messages = if (reset) {
            mutableListOf<MessageType>()
        } else {
            // Only real messages survive; Lock, hints, date markers and the typing indicator are
            // dropped and, where still needed, added back below.
            currentState.messages.filterTo(mutableListOf()) { it is MessageType.TextMessage }
        }
        // Index 0 holds the newest entry: new items go to the front and older pages to the end,
        // each list reversed, so a send's [pending, TypingIndicator] becomes [TypingIndicator,
        // pending, older...].
        if (isNew) {
            messages.addAll(0, list.reversed())
        } else {
            messages.addAll(list.reversed())
        }
        // The lock banner is shown only while online, so locking while offline shows none.
        if (currentState.locked && networkDetector.isNetworkAvailable()) {
            messages.add(0, MessageType.Lock)
        }

        // An empty, unlocked chat shows the input hint followed by the persona's hints in reverse
        // order.
        if (messages.isEmpty() && !currentState.locked) {
            messages.add(MessageType.InputHint)
            messages.addAll(
                KnownPersons.getHints(currentState.persona?.id).reversed().map { MessageType.Hint(it) }
            )
        }

        // A Date marker follows the last text message of each day run, which is its oldest; for
        // example [A(day 2), B(day 2), C(day 1)] becomes [A, B, Date(day 2), C, Date(day 1)]. A
        // non-text neighbour counts as a change of date.
        val extended = buildList {
            messages.forEachIndexed { i, it ->
                add(it)
                if (it is MessageType.TextMessage) {
                    val date = it.message.createdAt.date
                    val nextDate = (messages.getOrNull(i + 1) as? MessageType.TextMessage)?.message?.createdAt?.date
                    if (date != nextDate) {
                        add(MessageType.Date(date))
                    }
                }
            }
        }

        // scrollToEnd is true only for inserts at the newest end.
        setState(currentState.copy(messages = extended, scrollToEnd = isNew))
    }

    override suspend fun handleEvent(event: ChatRoomEvent) {
        when (event) {
            is ChatRoomEvent.WrappedBaseEvent -> handleBaseEvent(event.wrapped)
            ChatRoomEvent.Initialize -> handleInitializeEvent()
            is ChatRoomEvent.SendMessage -> handleSendMessageEvent(event.text)
            ChatRoomEvent.LoadMoreMessages -> handleLoadMoreMessagesEvent()
            is ChatRoomEvent.LockChat -> handleLockChatEvent(event.lock)
            ChatRoomEvent.UnlockPepCoach -> handleUnlockPepCoachEvent()
            ChatRoomEvent.ShowProfile -> handleShowProfileEvent()
            ChatRoomEvent.OnClose -> handleOnCloseEvent()
            is ChatRoomEvent.ClickOnVideo -> handleClickOnVideoEvent(event.index)
        }
    }

    /**
     * Clicks are ignored unless the profile sheet is the one currently shown.
     */
    private fun handleClickOnVideoEvent(index: Int) {
        val profile = sheet.value as? ChatRoomSheet.Profile ?: return
        videoPlayerViewModel.play(profile.videos, index, ContentSource.CoachVideo)
    }


    private suspend fun handleOnCloseEvent() {
        hideSheet()
    }

    private suspend fun handleShowProfileEvent() {
        val persona = currentState.persona ?: return
        eventBus.send(Event.CoachContactProfileView(persona.title))
        // The sheet opens busy with no videos; the videos are filled in and busy cleared on the
        // same sheet object once the repository call returns.
        val newSheet = ChatRoomSheet.Profile(true, persona, persistentListOf())
        showSheet(newSheet)
        newSheet.videos = videoRepository.getVideos(persona.id).toPersistentList()
        newSheet.busy = false
    }

    private suspend fun handleUnlockPepCoachEvent() {
        requiredElite(PaywallSource.PepCoach)
    }

    private suspend fun handleLockChatEvent(lock: Boolean) {
        // Repeated values are ignored, so the rebuild and the paywall run only on a real change.
        if (currentState.locked == lock) {
            return
        }
        setState(currentState.copy(locked = lock))
        // An empty insert just rebuilds the decorations, adding or removing the Lock banner and
        // the hints for the new flag.
        insertMessages(emptyList(), false)
        if (lock) {
            requiredElite(PaywallSource.PepCoach)
        }
    }

    private suspend fun handleLoadMoreMessagesEvent() {
        performBusyAction {
            // The end of the list holds the oldest loaded message; its id (null if there is none)
            // is the second getMessages argument, and the result is appended as older history.
            val lastKnown = currentState.messages.lastOrNull { it is MessageType.TextMessage } as? MessageType.TextMessage
            val lastId = lastKnown?.message?.id
            val loaded = chatService.getMessages(chatroomId, lastId, null)
            insertMessages(loaded.map { MessageType.TextMessage(it, nextKey()) }, false)
        }
    }

    private suspend fun handleSendMessageEvent(text: String) {
        if (text.isBlank()) return

        // The same nonce goes to the service and onto the local pending copy.
        val nonce = String.nonce(20)

        val pendingMessage = Message(
            chatroomId = chatroomId,
            clientNonce = nonce,
            isMine = true,
            text = text,
            createdAt = DateTime.now()
        )

        // The pending copy and a typing indicator appear before the network call; the indicator
        // stays until the next insertMessages, which filters it out.
        insertMessages(
            listOf(
                MessageType.TextMessage(pendingMessage, nextKey()),
                MessageType.TypingIndicator
            ), true
        )

        // dispatch to the service and wait for the stored message
        val message = try {
            withContext(Dispatchers.IO) {
                chatService.sendMessage(chatroomId, text, nonce)
            }
        } catch (e: IOException) {
            // On failure the first two entries are dropped and an empty insert rebuilds the
            // decorations before the exception is rethrown.
            setState(currentState.copy(messages = currentState.messages.drop(2)))
            insertMessages(emptyList(), true)
            throw e
        }
        // Counted after the pending copy was added, so a count of 1 flags the first text message
        // in this list.
        val messagesCount= currentState.messages.count { it is MessageType.TextMessage }
        eventBus.send(Event.CoachMessageSent(currentState.persona?.title ?:"", messagesCount==1, text))
        setState(currentState.copy(messages = currentState.messages.map {
            // Identity comparison picks out exactly the pending instance even if another message
            // has equal content; the stored message gets a fresh key.
            if (it is MessageType.TextMessage && it.message === pendingMessage) {
                MessageType.TextMessage(message, nextKey())
            } else {
                it
            }
        }))

        // The stored message's id becomes the third getMessages argument of the reply fetch, and
        // its usage is reported once the reply is in.
        pullResponse(message.id, message.usage)
    }


    private fun pullResponse(
        after: Message.Id,
        usage: Message.Usage?,
    ) {
        // Kept in pullResponseJob so onDispose can cancel it.
        pullResponseJob = safeLaunch {
            val loaded = withContext(Dispatchers.IO) { chatService.getMessages(chatroomId, null, after) }
            insertMessages(loaded.map { MessageType.TextMessage(it, nextKey()) }, true)
            chatService.markMessagesRead(chatroomId)
            eventBus.send(Event.CoachMessageReceived(currentState.persona?.title ?:"", usage?.totalTokens?:0))
            // A later send replaces pullResponseJob, so an older job clears the field only if it
            // is still the current one.
            if (pullResponseJob === coroutineContext[Job]) {
                pullResponseJob = null
            }
        }
    }


    private suspend fun handleInitializeEvent() {
        performBusyAction {
            val room = chatService.getRoom(chatroomId)

            creatorRepository.getCreator(room.peerId).let { persona ->
                eventBus.send(Event.CoachConversationStarted(persona.title))
                // Locked if the service says so or there is no network, matching the offline
                // branches in init.
                val isLocked = chatService.lockFlow.value || !networkDetector.isNetworkAvailable()
                setState(ChatRoomState(false, persona, emptyList(), false, isLocked))
            }

            val loaded = chatService.getMessages(chatroomId, null, null).toMutableList()
            val lastId = room.lastMessageId
            // If the room reports a newer last message than the newest one loaded, the messages
            // after that loaded id are fetched and appended, keeping the list oldest first before
            // insertMessages reverses it.
            if (lastId.isValid() && lastId > loaded.last().id) {
                loaded.addAll(chatService.getMessages(chatroomId, null, loaded.last().id))
            }
            // reset discards whatever the list held, so a repeated Initialize starts from the
            // fetched messages only.
            insertMessages(loaded.map { MessageType.TextMessage(it, nextKey()) }, true, true)

            chatService.markMessagesRead(chatroomId)
        }
    }

    /**
     * Cancels the reply fetch if one is still running.
     */
    fun onDispose() {
        pullResponseJob?.cancel()
        pullResponseJob = null
    }

    // convenience methods

    private fun initialize() = sendEvent(ChatRoomEvent.Initialize)

    override fun wrapBaseEvent(event: BaseEvent) = ChatRoomEvent.WrappedBaseEvent(event)

    override fun sendMessage(text: String) = sendEvent(ChatRoomEvent.SendMessage(text))

    override fun loadMoreMessages() = sendEvent(ChatRoomEvent.LoadMoreMessages)

    override fun unlockPepCoach() = sendEvent(ChatRoomEvent.UnlockPepCoach)

    override fun showProfile() = sendEvent(ChatRoomEvent.ShowProfile)

    /**
     * Goes through the event rather than setState, so the change passes through
     * handleLockChatEvent with its rebuild and paywall.
     */
    private fun lockChat(lock: Boolean) {
        sendEvent(ChatRoomEvent.LockChat(lock))
    }

    override fun onClose() {
        sendEvent(ChatRoomEvent.OnClose)
    }

    override fun onClick(index: Int) {
        sendEvent(ChatRoomEvent.ClickOnVideo(index))
    }

    /**
     * User-scoped factory that builds view models either from navigation arguments or from an
     * explicit room id.
     */
    @UserScope
    class Builder @Inject constructor(private val initializer: Initializer) : ViewModelProvider.Factory {
        val eventBus get() = initializer.eventBus

        /**
         * Used as the factory of a back stack entry: its arguments carry the room id under the
         * "chatroom" key of Screen.Coach.ChatRoom.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
            build(ChatRoom.Id(extras[DEFAULT_ARGS_KEY]!!.getInt("chatroom"))) as T

        /**
         * Each call creates a new instance that receives every dependency held by Initializer.
         */
        fun build(chatroomId: ChatRoom.Id): ChatRoomViewModel {
            return ChatRoomViewModel(
                chatroomId,
                initializer.chatService,
                initializer.creatorRepository,
                initializer.videoPlayerViewModel,
                initializer.videoRepository,
                initializer.networkDetector,
                initializer.eventBus,
                initializer.navRouter
            )
        }
    }

    /**
     * Groups the injected dependencies so Builder takes a single injected argument.
     */
    class Initializer @Inject constructor(
        val eventBus: EventBus,
        val navRouter: NavigationRouter,
        val chatService: ChatService,
        val creatorRepository: CreatorRepository,
        val videoPlayerViewModel: VideoPlayerViewModel,
        val videoRepository: VideoRepository,
        val networkDetector: NetworkDetector
    )
}
