/*
 * Dagger Factory that builds a RemindersViewModel from three providers. The constructor only
 * stores the providers, and get resolves them. Each get call constructs a new view model and
 * caches nothing.
 */
package com.quarivio.presentation.features.profile.reminders;

import com.quarivio.domain.events.EventBus;
import com.quarivio.domain.services.ProfileService;
import com.quarivio.presentation.navigation.NavigationRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RemindersViewModel_Factory implements Factory<RemindersViewModel> {
  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<NavigationRouter> navigationRouterProvider;

  // Only stores the providers, so creating the factory resolves no dependency.
  public RemindersViewModel_Factory(Provider<ProfileService> profileServiceProvider,
      Provider<EventBus> eventBusProvider, Provider<NavigationRouter> navigationRouterProvider) {
    this.profileServiceProvider = profileServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.navigationRouterProvider = navigationRouterProvider;
  }

  @Override
  public RemindersViewModel get() {
    // Each provider is asked again here, in the constructor's order: profile service, event bus,
    // then navigation router.
    return new RemindersViewModel(profileServiceProvider.get(), eventBusProvider.get(), navigationRouterProvider.get());
  }

  // Static equivalent of the constructor, taking the same arguments in the same order.
  public static RemindersViewModel_Factory create(Provider<ProfileService> profileServiceProvider,
      Provider<EventBus> eventBusProvider, Provider<NavigationRouter> navigationRouterProvider) {
    return new RemindersViewModel_Factory(profileServiceProvider, eventBusProvider, navigationRouterProvider);
  }
}
