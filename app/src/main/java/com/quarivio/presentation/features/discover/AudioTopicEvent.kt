/*
 * Closed set of UI events for audio topics whose payloads match the action callbacks' parameters,
 * plus a wrapper that carries a shared BaseEvent.
 */
package com.quarivio.presentation.features.discover

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.UiEvent
import com.quarivio.presentation.model.PlaylistInfo

@Immutable
sealed class AudioTopicEvent : UiEvent
{
    class WrappedBaseEvent(@Stable val wrapped: BaseEvent) : AudioTopicEvent()

    class OnClick(@Stable val playlist: PlaylistInfo) : AudioTopicEvent()

    // A singleton, since a subscription change carries no payload.
    @Immutable
    data object ChangeSubscribe : AudioTopicEvent()

    class OnRequestInfo(@Stable val info: PlaylistInfo, val force: Boolean) : AudioTopicEvent()

    class Reload(val force: Boolean) : AudioTopicEvent()
}
