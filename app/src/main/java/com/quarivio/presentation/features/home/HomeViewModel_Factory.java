/*
 * Supplies HomeViewModel instances by holding fourteen providers, one per constructor parameter,
 * and resolving each only when get() runs. The constructor and the static create method take the
 * providers in the same order and only store or forward them. get() passes the resolved values by
 * position, so the fourteen parameters must line up with the HomeViewModel constructor. That
 * includes the single String named userId.
 */
package com.quarivio.presentation.features.home;

import com.quarivio.domain.events.EventBus;
import com.quarivio.domain.other.NetworkDetector;
import com.quarivio.domain.repositories.AudioRepository;
import com.quarivio.domain.repositories.PlaylistRepository;
import com.quarivio.domain.repositories.QuotesRepository;
import com.quarivio.domain.repositories.UserAudioRepository;
import com.quarivio.domain.repositories.VideoRepository;
import com.quarivio.domain.services.ProfileService;
import com.quarivio.presentation.features.mediaplayers.AudioPlayerViewModel;
import com.quarivio.presentation.features.mediaplayers.VideoPlayerViewModel;
import com.quarivio.presentation.features.subscribe.SubscribeViewModel;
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
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  // This is the only provider of a plain String, so only its position and its binding tell it
  // apart from other strings. It is read again on every get(), so each view model receives
  // whatever value the provider returns at that moment.
  private final Provider<String> userIdProvider;

  // The three view model providers here are resolved like the repositories. Whether a
  // HomeViewModel shares its SubscribeViewModel or player view models with other screens depends
  // on how those providers are bound.
  private final Provider<SubscribeViewModel> subscribeViewModelProvider;

  private final Provider<AudioPlayerViewModel> audioPlayerViewModelProvider;

  private final Provider<VideoPlayerViewModel> videoPlayerViewModelProvider;

  // Four repository providers start here. QuotesRepository comes later, after the profile service,
  // matching the order of the constructor parameters.
  private final Provider<UserAudioRepository> userAudioRepositoryProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<AudioRepository> audioRepositoryProvider;

  private final Provider<VideoRepository> videoRepositoryProvider;

  private final Provider<PlaylistInfoRequester> playlistInfoRequesterProvider;

  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<QuotesRepository> quotesRepositoryProvider;

  private final Provider<NetworkDetector> networkDetectorProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<NavigationRouter> navigationRouterProvider;

  // Stores each provider without calling it, so building the factory resolves no dependency and
  // cannot fail on one.
  public HomeViewModel_Factory(Provider<String> userIdProvider,
      Provider<SubscribeViewModel> subscribeViewModelProvider,
      Provider<AudioPlayerViewModel> audioPlayerViewModelProvider,
      Provider<VideoPlayerViewModel> videoPlayerViewModelProvider,
      Provider<UserAudioRepository> userAudioRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<PlaylistInfoRequester> playlistInfoRequesterProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<QuotesRepository> quotesRepositoryProvider,
      Provider<NetworkDetector> networkDetectorProvider, Provider<EventBus> eventBusProvider,
      Provider<NavigationRouter> navigationRouterProvider) {
    this.userIdProvider = userIdProvider;
    this.subscribeViewModelProvider = subscribeViewModelProvider;
    this.audioPlayerViewModelProvider = audioPlayerViewModelProvider;
    this.videoPlayerViewModelProvider = videoPlayerViewModelProvider;
    this.userAudioRepositoryProvider = userAudioRepositoryProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.audioRepositoryProvider = audioRepositoryProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.playlistInfoRequesterProvider = playlistInfoRequesterProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.quotesRepositoryProvider = quotesRepositoryProvider;
    this.networkDetectorProvider = networkDetectorProvider;
    this.eventBusProvider = eventBusProvider;
    this.navigationRouterProvider = navigationRouterProvider;
  }

  @Override
  public HomeViewModel get() {
    // Calls all fourteen providers in sequence and builds a new HomeViewModel. If any provider
    // throws, no view model is built and the exception reaches the caller, since nothing here
    // catches it.
    return new HomeViewModel(userIdProvider.get(), subscribeViewModelProvider.get(), audioPlayerViewModelProvider.get(), videoPlayerViewModelProvider.get(), userAudioRepositoryProvider.get(), playlistRepositoryProvider.get(), audioRepositoryProvider.get(), videoRepositoryProvider.get(), playlistInfoRequesterProvider.get(), profileServiceProvider.get(), quotesRepositoryProvider.get(), networkDetectorProvider.get(), eventBusProvider.get(), navigationRouterProvider.get());
  }

  // Only forwards its fourteen arguments to the constructor, in the same order.
  public static HomeViewModel_Factory create(Provider<String> userIdProvider,
      Provider<SubscribeViewModel> subscribeViewModelProvider,
      Provider<AudioPlayerViewModel> audioPlayerViewModelProvider,
      Provider<VideoPlayerViewModel> videoPlayerViewModelProvider,
      Provider<UserAudioRepository> userAudioRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<PlaylistInfoRequester> playlistInfoRequesterProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<QuotesRepository> quotesRepositoryProvider,
      Provider<NetworkDetector> networkDetectorProvider, Provider<EventBus> eventBusProvider,
      Provider<NavigationRouter> navigationRouterProvider) {
    return new HomeViewModel_Factory(userIdProvider, subscribeViewModelProvider, audioPlayerViewModelProvider, videoPlayerViewModelProvider, userAudioRepositoryProvider, playlistRepositoryProvider, audioRepositoryProvider, videoRepositoryProvider, playlistInfoRequesterProvider, profileServiceProvider, quotesRepositoryProvider, networkDetectorProvider, eventBusProvider, navigationRouterProvider);
  }
}
