/*
 * Creates ContentRouter from a NavigationRouter and an EventBus, both fetched from providers on
 * each get call. The factory keeps only the providers and returns a fresh router every time.
 */
package com.quarivio.data.other;

import com.quarivio.domain.events.EventBus;
import com.quarivio.presentation.navigation.NavigationRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ContentRouter_Factory implements Factory<ContentRouter> {
  private final Provider<NavigationRouter> navigationRouterProvider;

  private final Provider<EventBus> eventBusProvider;

  public ContentRouter_Factory(Provider<NavigationRouter> navigationRouterProvider,
      Provider<EventBus> eventBusProvider) {
    this.navigationRouterProvider = navigationRouterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public ContentRouter get() {
    // NavigationRouter comes first, matching ContentRouter's constructor. The providers are not
    // touched until this call, so what they resolve to is fixed only when get runs.
    return new ContentRouter(navigationRouterProvider.get(), eventBusProvider.get());
  }

  public static ContentRouter_Factory create(Provider<NavigationRouter> navigationRouterProvider,
      Provider<EventBus> eventBusProvider) {
    return new ContentRouter_Factory(navigationRouterProvider, eventBusProvider);
  }
}
