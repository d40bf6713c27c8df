/*
 * Backs chat rooms and messages with a remote API and a local database cache, and enforces a free
 * message quota. Rooms and messages fetched from the server are written into the DAOs, and unpaged
 * or offline reads fall back to the cache. Two channels publish last-message and read-mark events
 * to collectors. lockFlow reports whether the quota is used up and is recomputed each time
 * totalMessages changes. The init collector loads the message count from stats when the membership
 * flow emits null, and clears the lock for any other value.
 */
package com.quarivio.data.services

import com.quarivio.BuildConfig
import com.quarivio.data.network.ChatApi
import com.quarivio.data.network.CreateMessageRequest
import com.quarivio.data.network.CreateRoomRequest
import com.quarivio.data.network.DeleteRoomRequest
import com.quarivio.data.repositories.BaseRepositoryImpl
import com.quarivio.data.room.ChatRoomDao
import com.quarivio.data.room.MessageDao
import com.quarivio.data.room.MessageEntity
import com.quarivio.data.room.toEntity
import com.quarivio.di.UserScope
import com.quarivio.domain.model.ChatRoom
import com.quarivio.domain.model.Creator
import com.quarivio.domain.model.Membership
import com.quarivio.domain.model.Message
import com.quarivio.domain.repositories.CreatorRepository
import com.quarivio.domain.services.AuthService
import com.quarivio.domain.services.ChatService
import com.quarivio.domain.services.StringResolver
import java.io.IOException
import javax.inject.Inject
import kotlin.properties.Delegates
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

@UserScope
class ChatServiceImpl @Inject constructor(
    private val api: ChatApi,
    private val messageDao: MessageDao,
    private val chatRoomDao: ChatRoomDao,
    private val creatorRepository: CreatorRepository,
    stringResolver: StringResolver,
    authService: AuthService?,
    json: Json,
) : ChatService, BaseRepositoryImpl(stringResolver, authService, json) {

    /**
     * Default capacity makes this a rendezvous channel, so send suspends until a collector
     * receives, and receiveAsFlow hands each event to only one collector.
     */
    private val markedMessagesChannel = Channel<ChatRoom.Id>()
    override val markedMessagesFlow = markedMessagesChannel.receiveAsFlow()

    private val lastMessageChannel = Channel<Pair<ChatRoom.Id, Message>>()
    override val lastMessageFlow = lastMessageChannel.receiveAsFlow()

    private val _lockFlow = MutableStateFlow(false)
    override val lockFlow: StateFlow<Boolean> = _lockFlow.asStateFlow()

    /**
     * Every assignment, including += and ++, runs checkLimit, so the lock flag always follows the
     * count.
     */
    private var totalMessages by Delegates.observable(0) { _, _, _ -> checkLimit() }

    private var lastSentMessageId: Message.Id? = null

    init {
        repositoryScope.launch {
            Membership.enabledFlow.collect { isPro ->
                when (isPro) {
                    // A null stats result stores 0, which unlocks unless the free limit is 0.
                    null -> if (!BuildConfig.COACH_IGNORE_USER_STATS) {
                        safeApiCall { api.getStats().totalMessages }
                            .also { total -> totalMessages = total ?: 0 }
                    }

                    else -> _lockFlow.value = false
                }
            }
        }
    }

    private fun checkLimit() {
        // With a limit of 20, a total of 20 locks and 19 unlocks; elite membership always unlocks
        // regardless of the count.
        _lockFlow.value =
            if (Membership.isElite()) false else totalMessages >= BuildConfig.COACH_FREE_LIMIT
    }

    override suspend fun getMyRooms(): List<ChatRoom> =
        try {
            apiCall {
                val remoteRooms = api.getMyRooms()
                // Drop cached rooms that no longer exist on the server
                val removedRoomIds = chatRoomDao.getAll().map { it.id } - remoteRooms.map { it.id.value }.toSet()
                for (roomId in removedRoomIds) {
                    chatRoomDao.delete(roomId)
                }
                // Creators are fetched concurrently and their results are discarded; awaitAll
                // waits for every fetch and rethrows the first failure.
                remoteRooms.map { remoteRoom ->
                    repositoryScope.async { creatorRepository.getCreator(remoteRoom.peerId) }
                }.awaitAll()
                chatRoomDao.insert(remoteRooms.map(ChatRoom::toEntity))
                remoteRooms
            }
        } catch (e: IOException) {
            // Offline: serve the cached rooms
            chatRoomDao.getAll().map { chatRoomEntity ->
                val lastMessage = messageDao.getLastMessage(chatRoomEntity.id)
                // Each cached room is paired with its newest cached message, or null if it has
                // none.
                chatRoomEntity.toChatRoom(lastMessage?.toMessage())
            }
        }

    override suspend fun getPersonas(): List<Creator> =
        apiCall {
            api.getPersonas().map { creatorRepository.getCreator(it) }
        }

    override suspend fun createRoom(personaId: Creator.Id) {
        apiCall { api.createRoom(CreateRoomRequest(personaId)) }
    }

    override suspend fun leaveRoom(chatroomId: ChatRoom.Id) {
        apiCall {
            api.deleteRoom(DeleteRoomRequest(chatroomId = chatroomId))
            chatRoomDao.delete(chatroomId.value)
        }
    }

    override suspend fun getRoom(chatroomId: ChatRoom.Id): ChatRoom =
        chatRoomDao.getChatRoom(chatroomId.value)?.let { chatRoomEntity ->
            val lastMessage = messageDao.getLastMessage(chatroomId.value)
            chatRoomEntity.toChatRoom(lastMessage?.toMessage())
        } ?: getMyRooms().first { it.id == chatroomId }

    private suspend fun getRemoteMessages(
        chatroomId: ChatRoom.Id,
        before: Message.Id?,
        after: Message.Id?,
    ): List<Message> =
        apiCall {
            val remoteMsgs = api.getMessages(chatroomId, before, after)
            messageDao.insert(remoteMsgs.map(Message::toEntity))
            remoteMsgs
        }

    override suspend fun getMessages(
        chatroomId: ChatRoom.Id,
        before: Message.Id?,
        after: Message.Id?,
    ): List<Message> =
        when {
            // Paged requests always go to the server; an unpaged load uses the cache and only goes
            // remote when the cache is empty.
            before != null || after != null -> getRemoteMessages(chatroomId, before, after)

            else -> {
                val msgs = messageDao.getMessages(chatroomId.value).map(MessageEntity::toMessage)
                msgs.ifEmpty { getRemoteMessages(chatroomId, null, null) }
            }
        }.apply {
            // Loading older pages or getting no messages publishes nothing; newer pages and
            // initial loads report their final message as the room's latest.
            if (before != null || isEmpty()) {
                return@apply
            }

            lastMessageChannel.send(chatroomId to last())

            // This counts replies fetched right after the user's own message: if the last sent id
            // is X and getMessages(after = X) returns 2 messages, totalMessages rises by 2.
            if (after != null && lastSentMessageId == after) {
                totalMessages += size
            }
        }

    override suspend fun sendMessage(
        chatroomId: ChatRoom.Id,
        text: String,
        clientNonce: String,
    ): Message =
        apiCall {
            val sentMessage = api.createMessage(chatroomId, CreateMessageRequest(clientNonce, text))

            // Stored so that a later getMessages call with after equal to this id adds the replies
            // to the quota.
            lastSentMessageId = sentMessage.id
            totalMessages++

            messageDao.insert(listOf(sentMessage.toEntity()))
            // Suspends until a collector takes the event, so sendMessage does not return before
            // then.
            lastMessageChannel.send(chatroomId to sentMessage)

            sentMessage
        }

    override suspend fun markMessagesRead(chatroomId: ChatRoom.Id) {
        safeApiCall {
            api.markMessagesRead(chatroomId)
            // Sent only after the API call returns without throwing.
            markedMessagesChannel.send(chatroomId)
        }
    }
}
