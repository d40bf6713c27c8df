/*
 * Operations a rooms screen can trigger, addressing each room by its index in the list.
 */
package com.quarivio.presentation.features.coach

interface RoomsActions {
    fun openRoom(index: Int)
    fun deleteRoom(index: Int)
    fun addCoach()
    fun reload()
    fun onShow()
}
