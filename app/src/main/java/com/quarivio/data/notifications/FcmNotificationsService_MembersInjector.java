/*
 * Writes an EventBus into the eventBus field of an existing FcmNotificationsService, so the field
 * is set after construction rather than through a constructor.
 */
package com.quarivio.data.notifications;

import com.quarivio.domain.events.EventBus;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FcmNotificationsService_MembersInjector {
  public static void injectEventBus(FcmNotificationsService instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
