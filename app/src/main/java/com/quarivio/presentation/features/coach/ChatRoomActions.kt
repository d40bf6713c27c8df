/*
 * Declares the chat-room operations an implementer must provide, from messaging to navigation.
 */
package com.quarivio.presentation.features.coach

interface ChatRoomActions {
    fun sendMessage(text: String)
    fun loadMoreMessages()
    fun showProfile()
    fun unlockPepCoach()
    fun popBackStack()
}
