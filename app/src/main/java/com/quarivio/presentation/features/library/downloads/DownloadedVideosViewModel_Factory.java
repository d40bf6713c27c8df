/*
 * A Dagger Factory for DownloadedVideosViewModel that holds providers for a downloads manager
 * typed over Video and Video.Id, the video player view model, the event bus and the navigation
 * router. Construction only stores the four providers. get() is where they are resolved, so a
 * failing binding shows up then and not when the factory is made. create mirrors the constructor.
 */
package com.quarivio.presentation.features.library.downloads;

import com.quarivio.domain.events.EventBus;
import com.quarivio.domain.model.Video;
import com.quarivio.domain.services.DownloadsManager;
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
public final class DownloadedVideosViewModel_Factory implements Factory<DownloadedVideosViewModel> {
  private final Provider<DownloadsManager<Video, Video.Id>> downloadsManagerProvider;

  private final Provider<VideoPlayerViewModel> videoPlayerViewModelProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<NavigationRouter> navRouterProvider;

  public DownloadedVideosViewModel_Factory(
      Provider<DownloadsManager<Video, Video.Id>> downloadsManagerProvider,
      Provider<VideoPlayerViewModel> videoPlayerViewModelProvider,
      Provider<EventBus> eventBusProvider, Provider<NavigationRouter> navRouterProvider) {
    this.downloadsManagerProvider = downloadsManagerProvider;
    this.videoPlayerViewModelProvider = videoPlayerViewModelProvider;
    this.eventBusProvider = eventBusProvider;
    this.navRouterProvider = navRouterProvider;
  }

  @Override
  public DownloadedVideosViewModel get() {
    // Calls each provider once per get() and passes the four values in order, so every call yields
    // a new view model.
    return new DownloadedVideosViewModel(downloadsManagerProvider.get(), videoPlayerViewModelProvider.get(), eventBusProvider.get(), navRouterProvider.get());
  }

  public static DownloadedVideosViewModel_Factory create(
      Provider<DownloadsManager<Video, Video.Id>> downloadsManagerProvider,
      Provider<VideoPlayerViewModel> videoPlayerViewModelProvider,
      Provider<EventBus> eventBusProvider, Provider<NavigationRouter> navRouterProvider) {
    return new DownloadedVideosViewModel_Factory(downloadsManagerProvider, videoPlayerViewModelProvider, eventBusProvider, navRouterProvider);
  }
}
