/*
 * Declares audio topic callbacks; onRequestInfo and reload default force to true when callers omit
 * it.
 */
package com.quarivio.presentation.features.discover

import com.quarivio.presentation.model.PlaylistInfo

interface AudioTopicActions
{
    fun onRequestInfo(info: PlaylistInfo, force: Boolean = true)
    fun onClick(playlist: PlaylistInfo)
    fun onSubscribeChanged()
    fun popBackStack()
    fun reload(force: Boolean = true)
}
