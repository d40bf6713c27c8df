/*
 * A Dagger Factory for LikedVideosViewModel that takes providers for the video player view model,
 * the profile service, the event bus and the navigation router. The constructor and create only
 * store them. Each get() asks all four providers and constructs a new view model.
 */
package com.quarivio.presentation.features.library.likes;

import com.quarivio.domain.events.EventBus;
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
public final class LikedVideosViewModel_Factory implements Factory<LikedVideosViewModel> {
  private final Provider<VideoPlayerViewModel> videoPlayerViewModelProvider;

  // Unlike the downloaded-videos factory, this one takes a ProfileService where that one takes a
  // downloads manager.
  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<NavigationRouter> navRouterProvider;

  public LikedVideosViewModel_Factory(Provider<VideoPlayerViewModel> videoPlayerViewModelProvider,
      Provider<ProfileService> profileServiceProvider, Provider<EventBus> eventBusProvider,
      Provider<NavigationRouter> navRouterProvider) {
    this.videoPlayerViewModelProvider = videoPlayerViewModelProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.navRouterProvider = navRouterProvider;
  }

  @Override
  public LikedVideosViewModel get() {
    // The four values are passed by position in this order: player, profile service, event bus,
    // router.
    return new LikedVideosViewModel(videoPlayerViewModelProvider.get(), profileServiceProvider.get(), eventBusProvider.get(), navRouterProvider.get());
  }

  public static LikedVideosViewModel_Factory create(
      Provider<VideoPlayerViewModel> videoPlayerViewModelProvider,
      Provider<ProfileService> profileServiceProvider, Provider<EventBus> eventBusProvider,
      Provider<NavigationRouter> navRouterProvider) {
    return new LikedVideosViewModel_Factory(videoPlayerViewModelProvider, profileServiceProvider, eventBusProvider, navRouterProvider);
  }
}
