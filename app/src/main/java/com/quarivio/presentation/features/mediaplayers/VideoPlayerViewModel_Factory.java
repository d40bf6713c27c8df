/*
 * Builds VideoPlayerViewModel instances for Dagger from eight Provider handles, one per
 * constructor argument. The constructor or the static create only stores the providers, so nothing
 * is resolved until get is called. Each get then asks every provider for a value and passes the
 * values, in constructor order, to a new view model.
 */
package com.quarivio.presentation.features.mediaplayers;

import com.quarivio.domain.events.EventBus;
import com.quarivio.domain.model.Video;
import com.quarivio.domain.repositories.VideoRepository;
import com.quarivio.domain.services.DownloadsManager;
import com.quarivio.domain.services.ProfileService;
import com.quarivio.domain.services.ReviewManager;
import com.quarivio.domain.services.ShareService;
import com.quarivio.presentation.navigation.NavigationRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Silences unchecked and raw-type warnings and two Kotlin-internal inspections for this class,
 * without changing its behavior.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VideoPlayerViewModel_Factory implements Factory<VideoPlayerViewModel> {
  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<ShareService> shareServiceProvider;

  private final Provider<ReviewManager> reviewManagerProvider;

  private final Provider<VideoRepository> videoRepositoryProvider;

  // Keeps the full generic type, so the view model receives the downloads manager bound for Video
  // items keyed by Video.Id.
  private final Provider<DownloadsManager<Video, Video.Id>> downloadsManagerProvider;

  private final Provider<AudioPlayerViewModel> audioPlayerViewModelProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<NavigationRouter> navRouterProvider;

  // The providers are only stored here, so building the factory creates none of the view model's
  // dependencies.
  public VideoPlayerViewModel_Factory(Provider<ProfileService> profileServiceProvider,
      Provider<ShareService> shareServiceProvider, Provider<ReviewManager> reviewManagerProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<DownloadsManager<Video, Video.Id>> downloadsManagerProvider,
      Provider<AudioPlayerViewModel> audioPlayerViewModelProvider,
      Provider<EventBus> eventBusProvider, Provider<NavigationRouter> navRouterProvider) {
    this.profileServiceProvider = profileServiceProvider;
    this.shareServiceProvider = shareServiceProvider;
    this.reviewManagerProvider = reviewManagerProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.downloadsManagerProvider = downloadsManagerProvider;
    this.audioPlayerViewModelProvider = audioPlayerViewModelProvider;
    this.eventBusProvider = eventBusProvider;
    this.navRouterProvider = navRouterProvider;
  }

  @Override
  public VideoPlayerViewModel get() {
    // Each call resolves all eight providers again and returns a new view model. Whether
    // dependencies are shared between calls depends only on how each provider is bound. The
    // argument order must match the VideoPlayerViewModel constructor.
    return new VideoPlayerViewModel(profileServiceProvider.get(), shareServiceProvider.get(), reviewManagerProvider.get(), videoRepositoryProvider.get(), downloadsManagerProvider.get(), audioPlayerViewModelProvider.get(), eventBusProvider.get(), navRouterProvider.get());
  }

  public static VideoPlayerViewModel_Factory create(Provider<ProfileService> profileServiceProvider,
      Provider<ShareService> shareServiceProvider, Provider<ReviewManager> reviewManagerProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<DownloadsManager<Video, Video.Id>> downloadsManagerProvider,
      Provider<AudioPlayerViewModel> audioPlayerViewModelProvider,
      Provider<EventBus> eventBusProvider, Provider<NavigationRouter> navRouterProvider) {
    // Behaves the same as calling the constructor, as a static entry point.
    return new VideoPlayerViewModel_Factory(profileServiceProvider, shareServiceProvider, reviewManagerProvider, videoRepositoryProvider, downloadsManagerProvider, audioPlayerViewModelProvider, eventBusProvider, navRouterProvider);
  }
}
