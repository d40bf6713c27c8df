/*
 * Declares an empty marker interface, implemented here by ChatRoomEvent.
 */
package com.quarivio.presentation.common

interface UiEvent
