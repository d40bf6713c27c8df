/*
 * Assembles FcmManager from a ContentRouter, a ProfileService and an EventBus. Each is taken from
 * its provider only when get is called, so every call builds a separate FcmManager.
 */
package com.quarivio.data.notifications;

import com.quarivio.data.other.ContentRouter;
import com.quarivio.domain.events.EventBus;
import com.quarivio.domain.services.ProfileService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FcmManager_Factory implements Factory<FcmManager> {
  private final Provider<ContentRouter> contentRouterProvider;

  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  public FcmManager_Factory(Provider<ContentRouter> contentRouterProvider,
      Provider<ProfileService> profileServiceProvider, Provider<EventBus> eventBusProvider) {
    this.contentRouterProvider = contentRouterProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public FcmManager get() {
    // Providers are read in the FcmManager constructor's parameter order. A change to that
    // constructor's parameters means changing this call, the fields and both entry points
    // together.
    return new FcmManager(contentRouterProvider.get(), profileServiceProvider.get(), eventBusProvider.get());
  }

  // A static alternative to the public constructor, taking the same arguments.
  public static FcmManager_Factory create(Provider<ContentRouter> contentRouterProvider,
      Provider<ProfileService> profileServiceProvider, Provider<EventBus> eventBusProvider) {
    return new FcmManager_Factory(contentRouterProvider, profileServiceProvider, eventBusProvider);
  }
}
