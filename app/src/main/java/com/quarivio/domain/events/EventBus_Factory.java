/*
 * Hands Dagger a new EventBus on each get call; the factory holds no state and needs no inputs.
 */
package com.quarivio.domain.events;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EventBus_Factory implements Factory<EventBus> {
  public EventBus_Factory() {
  }

  @Override
  public EventBus get() {
    return new EventBus();
  }

  public static EventBus_Factory create() {
    return new EventBus_Factory();
  }
}
