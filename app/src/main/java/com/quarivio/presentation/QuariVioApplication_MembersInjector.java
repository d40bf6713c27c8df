/*
 * Assigns an EventBus to a QuariVioApplication's eventBus field; injectEventBus is a plain static
 * setter with no other logic.
 */
package com.quarivio.presentation;

import com.quarivio.domain.events.EventBus;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class QuariVioApplication_MembersInjector {
  public static void injectEventBus(QuariVioApplication instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
