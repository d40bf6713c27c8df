/*
 * Supplies GiftsViewModel instances by holding a Provider for each of its five dependencies and
 * resolving them on every get() call. get() delegates to newInstance, the one place where the
 * GiftsViewModel constructor is called. A caller that already holds the dependency values can
 * therefore build a view model through newInstance without any providers.
 */
package com.quarivio.presentation.features.gifts;

import com.quarivio.domain.events.EventBus;
import com.quarivio.domain.services.GiftsService;
import com.quarivio.domain.services.ProfileService;
import com.quarivio.domain.services.StringResolver;
import com.quarivio.presentation.navigation.NavigationRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GiftsViewModel_Factory implements Factory<GiftsViewModel> {
  private final Provider<GiftsService> giftsServiceProvider;

  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<NavigationRouter> navRouterProvider;

  public GiftsViewModel_Factory(Provider<GiftsService> giftsServiceProvider,
      Provider<StringResolver> stringResolverProvider,
      Provider<ProfileService> profileServiceProvider, Provider<EventBus> eventBusProvider,
      Provider<NavigationRouter> navRouterProvider) {
    this.giftsServiceProvider = giftsServiceProvider;
    this.stringResolverProvider = stringResolverProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.navRouterProvider = navRouterProvider;
  }

  @Override
  public GiftsViewModel get() {
    // Every call resolves all five providers again and returns a new view model. The argument
    // order here must match the parameter list of newInstance.
    return newInstance(giftsServiceProvider.get(), stringResolverProvider.get(), profileServiceProvider.get(), eventBusProvider.get(), navRouterProvider.get());
  }

  // Same as the constructor; it only forwards the five providers in the order received.
  public static GiftsViewModel_Factory create(Provider<GiftsService> giftsServiceProvider,
      Provider<StringResolver> stringResolverProvider,
      Provider<ProfileService> profileServiceProvider, Provider<EventBus> eventBusProvider,
      Provider<NavigationRouter> navRouterProvider) {
    return new GiftsViewModel_Factory(giftsServiceProvider, stringResolverProvider, profileServiceProvider, eventBusProvider, navRouterProvider);
  }

  // Takes plain values rather than providers, so no lookup happens here. The arguments reach the
  // GiftsViewModel constructor in the order received.
  public static GiftsViewModel newInstance(GiftsService giftsService, StringResolver stringResolver,
      ProfileService profileService, EventBus eventBus, NavigationRouter navRouter) {
    return new GiftsViewModel(giftsService, stringResolver, profileService, eventBus, navRouter);
  }
}
