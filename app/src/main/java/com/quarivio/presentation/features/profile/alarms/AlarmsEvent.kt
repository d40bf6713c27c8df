/*
 * Lists the alarms screen's UI events. Shared alarm events and base events are wrapped so that one
 * sealed type covers them, alongside the audio selection, search and settings events.
 */
package com.quarivio.presentation.features.profile.alarms

import com.quarivio.domain.model.Audio
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.UiEvent
import com.quarivio.presentation.features.profile.common.BaseAlarmsEvent

sealed class AlarmsEvent : UiEvent {
    class WrappedAlarmsEvent(val wrapped: BaseAlarmsEvent) : AlarmsEvent()
    class WrappedBaseEvent(val wrapped: BaseEvent) : AlarmsEvent()
    /**
     * A data object, so it carries no payload and its toString gives its name.
     */
    data object SelectAudio : AlarmsEvent()
    class ChooseAudio(val audio: Audio) : AlarmsEvent()
    class PerformSearch(val query: String) : AlarmsEvent()
    class SearchTextChanged(val text: String) : AlarmsEvent()
    class OpenAlarmsSettings(val open: Boolean) : AlarmsEvent()
}
