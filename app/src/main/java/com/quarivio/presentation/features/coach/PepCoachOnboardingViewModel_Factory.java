/*
 * Creates PepCoachOnboardingViewModel for Dagger. It keeps four providers, for the chat service,
 * the rooms view model, the event bus and the navigation router. Each get() resolves all of them
 * and constructs a new view model.
 */
package com.quarivio.presentation.features.coach;

import com.quarivio.domain.events.EventBus;
import com.quarivio.domain.services.ChatService;
import com.quarivio.presentation.navigation.NavigationRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PepCoachOnboardingViewModel_Factory implements Factory<PepCoachOnboardingViewModel> {
  private final Provider<ChatService> chatServiceProvider;

  private final Provider<RoomsViewModel> roomsViewModelProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<NavigationRouter> navRouterProvider;

  public PepCoachOnboardingViewModel_Factory(Provider<ChatService> chatServiceProvider,
      Provider<RoomsViewModel> roomsViewModelProvider, Provider<EventBus> eventBusProvider,
      Provider<NavigationRouter> navRouterProvider) {
    this.chatServiceProvider = chatServiceProvider;
    this.roomsViewModelProvider = roomsViewModelProvider;
    this.eventBusProvider = eventBusProvider;
    this.navRouterProvider = navRouterProvider;
  }

  @Override
  public PepCoachOnboardingViewModel get() {
    // Arguments follow the constructor's order: chat service, rooms view model, event bus, router.
    // A new view model is built on every call.
    return new PepCoachOnboardingViewModel(chatServiceProvider.get(), roomsViewModelProvider.get(), eventBusProvider.get(), navRouterProvider.get());
  }

  // Static counterpart of the constructor; it takes the same four providers in the same order.
  public static PepCoachOnboardingViewModel_Factory create(
      Provider<ChatService> chatServiceProvider, Provider<RoomsViewModel> roomsViewModelProvider,
      Provider<EventBus> eventBusProvider, Provider<NavigationRouter> navRouterProvider) {
    return new PepCoachOnboardingViewModel_Factory(chatServiceProvider, roomsViewModelProvider, eventBusProvider, navRouterProvider);
  }
}
