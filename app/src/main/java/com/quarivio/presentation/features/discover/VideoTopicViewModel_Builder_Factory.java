/*
 * Supplies VideoTopicViewModel.Builder objects by holding one Provider per builder dependency and
 * resolving all five only when get() is called. The static create method and the constructor take
 * the same five providers in the same order and only store them. get() then passes the resolved
 * values to the Builder constructor in that same order.
 */
package com.quarivio.presentation.features.discover;

import com.quarivio.domain.events.EventBus;
import com.quarivio.domain.repositories.VideoRepository;
import com.quarivio.domain.services.ProfileService;
import com.quarivio.presentation.features.mediaplayers.VideoPlayerViewModel;
import com.quarivio.presentation.navigation.NavigationRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VideoTopicViewModel_Builder_Factory implements Factory<VideoTopicViewModel.Builder> {
  // The Provider is kept rather than its value, so no lookup happens until a builder is requested.
  private final Provider<VideoPlayerViewModel> videoPlayerViewModelProvider;

  private final Provider<VideoRepository> videoRepositoryProvider;

  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<NavigationRouter> navRouterProvider;

  public VideoTopicViewModel_Builder_Factory(
      Provider<VideoPlayerViewModel> videoPlayerViewModelProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<ProfileService> profileServiceProvider, Provider<EventBus> eventBusProvider,
      Provider<NavigationRouter> navRouterProvider) {
    this.videoPlayerViewModelProvider = videoPlayerViewModelProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.navRouterProvider = navRouterProvider;
  }

  @Override
  public VideoTopicViewModel.Builder get() {
    // Each call builds a new Builder and calls get() on every provider again. Whether the five
    // arguments are shared or fresh instances is decided by each provider, not here.
    return new VideoTopicViewModel.Builder(videoPlayerViewModelProvider.get(), videoRepositoryProvider.get(), profileServiceProvider.get(), eventBusProvider.get(), navRouterProvider.get());
  }

  // Equivalent to calling the constructor; it only forwards the five providers unchanged.
  public static VideoTopicViewModel_Builder_Factory create(
      Provider<VideoPlayerViewModel> videoPlayerViewModelProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<ProfileService> profileServiceProvider, Provider<EventBus> eventBusProvider,
      Provider<NavigationRouter> navRouterProvider) {
    return new VideoTopicViewModel_Builder_Factory(videoPlayerViewModelProvider, videoRepositoryProvider, profileServiceProvider, eventBusProvider, navRouterProvider);
  }
}
