/*
 * Builds RoomsViewModel instances for dagger's dependency graph. The factory holds six
 * javax.inject Providers, one for each constructor argument, and calls none of them until get()
 * runs, so building the factory creates no dependency. Each get() resolves all six and passes them
 * by position to the RoomsViewModel constructor. create is a static equivalent of the constructor.
 */
package com.quarivio.presentation.features.coach;

import com.quarivio.domain.events.EventBus;
import com.quarivio.domain.other.Settings;
import com.quarivio.domain.repositories.CreatorRepository;
import com.quarivio.domain.services.ChatService;
import com.quarivio.domain.services.StringResolver;
import com.quarivio.presentation.navigation.NavigationRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Silences unchecked, raw-type and Kotlin-internal access warnings for the whole class; no
 * behaviour depends on it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RoomsViewModel_Factory implements Factory<RoomsViewModel> {
  // Each field keeps a provider, not an instance, so every get() call resolves its dependency
  // again.
  private final Provider<ChatService> chatServiceProvider;

  private final Provider<CreatorRepository> creatorRepositoryProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<NavigationRouter> navRouterProvider;

  public RoomsViewModel_Factory(Provider<ChatService> chatServiceProvider,
      Provider<CreatorRepository> creatorRepositoryProvider, Provider<Settings> settingsProvider,
      Provider<StringResolver> stringResolverProvider, Provider<EventBus> eventBusProvider,
      Provider<NavigationRouter> navRouterProvider) {
    this.chatServiceProvider = chatServiceProvider;
    this.creatorRepositoryProvider = creatorRepositoryProvider;
    this.settingsProvider = settingsProvider;
    this.stringResolverProvider = stringResolverProvider;
    this.eventBusProvider = eventBusProvider;
    this.navRouterProvider = navRouterProvider;
  }

  @Override
  public RoomsViewModel get() {
    // Resolves the six providers in the written order on every call, then builds a new
    // RoomsViewModel; if any provider throws, no view model is built and the exception reaches the
    // caller.
    return new RoomsViewModel(chatServiceProvider.get(), creatorRepositoryProvider.get(), settingsProvider.get(), stringResolverProvider.get(), eventBusProvider.get(), navRouterProvider.get());
  }

  // Has the same effect as the constructor and checks nothing, so a null provider only fails
  // later, as a NullPointerException in get().
  public static RoomsViewModel_Factory create(Provider<ChatService> chatServiceProvider,
      Provider<CreatorRepository> creatorRepositoryProvider, Provider<Settings> settingsProvider,
      Provider<StringResolver> stringResolverProvider, Provider<EventBus> eventBusProvider,
      Provider<NavigationRouter> navRouterProvider) {
    return new RoomsViewModel_Factory(chatServiceProvider, creatorRepositoryProvider, settingsProvider, stringResolverProvider, eventBusProvider, navRouterProvider);
  }
}
