/*
 * Broadcasts app events to every collector of eventsFlow and logs each event as it is sent.
 */
package com.quarivio.domain.events

import io.github.aakira.napier.Napier
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@Singleton
class EventBus @Inject constructor(){

  /**
   * There is no replay or buffer, so an event sent with no collector is lost, and emit waits for
   * all current collectors.
   */
  private val _eventsFlow = MutableSharedFlow<Event>()
  val eventsFlow: SharedFlow<Event> = _eventsFlow


  private val coroutineScope = CoroutineScope(Dispatchers.Main + CoroutineName("EventBus"))
  /**
   * Each call launches its own main-dispatcher coroutine, so callers never suspend.
   */
  fun send(event: Event) {
    coroutineScope.launch {
      Napier.d(event.toString(), tag = TAG)
      _eventsFlow.emit(event)
    }
  }
}
