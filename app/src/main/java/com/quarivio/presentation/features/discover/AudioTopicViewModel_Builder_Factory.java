/*
 * Supplies AudioTopicViewModel.Builder objects through the Dagger Factory interface. Six providers
 * are stored when the factory is built. Each call to get resolves all six, in a fixed order, and
 * passes them to a new Builder, so the factory keeps no Builder between calls. The static create
 * method builds the same factory as the constructor.
 */
package com.quarivio.presentation.features.discover;

import com.quarivio.domain.events.EventBus;
import com.quarivio.domain.repositories.AudioRepository;
import com.quarivio.domain.repositories.PlaylistRepository;
import com.quarivio.domain.services.ProfileService;
import com.quarivio.presentation.navigation.NavigationRouter;
import com.quarivio.presentation.other.PlaylistInfoRequester;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AudioTopicViewModel_Builder_Factory implements Factory<AudioTopicViewModel.Builder> {
  // Providers are stored instead of resolved values, so each dependency is looked up only when get
  // runs, not when the factory is made.
  private final Provider<PlaylistInfoRequester> playlistInfoRequesterProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<AudioRepository> audioRepositoryProvider;

  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<NavigationRouter> navRouterProvider;

  // No null check happens here. A null provider fails only later, when get calls it.
  public AudioTopicViewModel_Builder_Factory(
      Provider<PlaylistInfoRequester> playlistInfoRequesterProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<ProfileService> profileServiceProvider, Provider<EventBus> eventBusProvider,
      Provider<NavigationRouter> navRouterProvider) {
    this.playlistInfoRequesterProvider = playlistInfoRequesterProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.audioRepositoryProvider = audioRepositoryProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.navRouterProvider = navRouterProvider;
  }

  @Override
  public AudioTopicViewModel.Builder get() {
    // The arguments must stay in the order of the Builder constructor's parameters. Each call
    // returns a separate Builder.
    return new AudioTopicViewModel.Builder(playlistInfoRequesterProvider.get(), playlistRepositoryProvider.get(), audioRepositoryProvider.get(), profileServiceProvider.get(), eventBusProvider.get(), navRouterProvider.get());
  }

  // Gives the same result as calling the constructor with these six providers in the same order.
  public static AudioTopicViewModel_Builder_Factory create(
      Provider<PlaylistInfoRequester> playlistInfoRequesterProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<ProfileService> profileServiceProvider, Provider<EventBus> eventBusProvider,
      Provider<NavigationRouter> navRouterProvider) {
    return new AudioTopicViewModel_Builder_Factory(playlistInfoRequesterProvider, playlistRepositoryProvider, audioRepositoryProvider, profileServiceProvider, eventBusProvider, navRouterProvider);
  }
}
