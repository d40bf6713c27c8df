/*
 * Builds AudioViewModel.Initializer objects for dagger's dependency graph. The factory stores
 * thirteen javax.inject Providers, one for each Initializer constructor argument, and calls none
 * of them when it is constructed. Each get() asks every provider once, in constructor order, and
 * passes the results by position to a new Initializer. create is a static equivalent of the
 * constructor, taking the same thirteen providers in the same order. The factory keeps no state
 * beyond these provider references.
 */
package com.quarivio.presentation.features.common;

import com.quarivio.domain.audio.QuarivioAudioPlayer;
import com.quarivio.domain.events.EventBus;
import com.quarivio.domain.model.Audio;
import com.quarivio.domain.repositories.AudioRepository;
import com.quarivio.domain.repositories.CreatorRepository;
import com.quarivio.domain.repositories.PlaylistRepository;
import com.quarivio.domain.repositories.UserAudioRepository;
import com.quarivio.domain.services.DownloadsManager;
import com.quarivio.domain.services.ProfileService;
import com.quarivio.domain.services.ReviewManager;
import com.quarivio.domain.services.ShareService;
import com.quarivio.presentation.navigation.NavigationRouter;
import com.quarivio.presentation.other.IntentHelper;
import com.quarivio.presentation.other.PlaylistInfoRequester;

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
public final class AudioViewModel_Initializer_Factory implements Factory<AudioViewModel.Initializer> {
  // Both type arguments are fixed, so only a DownloadsManager over Audio keyed by Audio.Id fits
  // here. A provider of a manager for any other pair of types does not compile.
  private final Provider<DownloadsManager<Audio, Audio.Id>> downloadsManagerProvider;

  private final Provider<CreatorRepository> creatorRepositoryProvider;

  private final Provider<ProfileService> profileServiceProvider;

  // Like every field here, this holds a provider rather than the player itself, so the lookup is
  // repeated on each get() call.
  private final Provider<QuarivioAudioPlayer> audioPlayerProvider;

  private final Provider<ShareService> shareServiceProvider;

  private final Provider<PlaylistInfoRequester> playlistInfoRequesterProvider;

  private final Provider<UserAudioRepository> userAudioRepositoryProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<IntentHelper> intentHelperProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<NavigationRouter> navigationRouterProvider;

  private final Provider<ReviewManager> reviewManagerProvider;

  private final Provider<AudioRepository> audioRepositoryProvider;

  // Only stores the providers and calls none of them. All thirteen parameter types differ, so
  // passing them in the wrong order fails to compile instead of wiring a dependency to the wrong
  // slot.
  public AudioViewModel_Initializer_Factory(
      Provider<DownloadsManager<Audio, Audio.Id>> downloadsManagerProvider,
      Provider<CreatorRepository> creatorRepositoryProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<QuarivioAudioPlayer> audioPlayerProvider,
      Provider<ShareService> shareServiceProvider,
      Provider<PlaylistInfoRequester> playlistInfoRequesterProvider,
      Provider<UserAudioRepository> userAudioRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<IntentHelper> intentHelperProvider, Provider<EventBus> eventBusProvider,
      Provider<NavigationRouter> navigationRouterProvider,
      Provider<ReviewManager> reviewManagerProvider,
      Provider<AudioRepository> audioRepositoryProvider) {
    this.downloadsManagerProvider = downloadsManagerProvider;
    this.creatorRepositoryProvider = creatorRepositoryProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.audioPlayerProvider = audioPlayerProvider;
    this.shareServiceProvider = shareServiceProvider;
    this.playlistInfoRequesterProvider = playlistInfoRequesterProvider;
    this.userAudioRepositoryProvider = userAudioRepositoryProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.intentHelperProvider = intentHelperProvider;
    this.eventBusProvider = eventBusProvider;
    this.navigationRouterProvider = navigationRouterProvider;
    this.reviewManagerProvider = reviewManagerProvider;
    this.audioRepositoryProvider = audioRepositoryProvider;
  }

  @Override
  public AudioViewModel.Initializer get() {
    // Calls each provider's get() once per call, left to right, before the Initializer constructor
    // runs. If any provider throws, construction stops and the exception reaches the caller, so no
    // partly built Initializer escapes.
    return new AudioViewModel.Initializer(downloadsManagerProvider.get(), creatorRepositoryProvider.get(), profileServiceProvider.get(), audioPlayerProvider.get(), shareServiceProvider.get(), playlistInfoRequesterProvider.get(), userAudioRepositoryProvider.get(), playlistRepositoryProvider.get(), intentHelperProvider.get(), eventBusProvider.get(), navigationRouterProvider.get(), reviewManagerProvider.get(), audioRepositoryProvider.get());
  }

  // Has the same effect as the public constructor and checks none of its arguments. A null
  // provider only shows up later, as a NullPointerException in get().
  public static AudioViewModel_Initializer_Factory create(
      Provider<DownloadsManager<Audio, Audio.Id>> downloadsManagerProvider,
      Provider<CreatorRepository> creatorRepositoryProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<QuarivioAudioPlayer> audioPlayerProvider,
      Provider<ShareService> shareServiceProvider,
      Provider<PlaylistInfoRequester> playlistInfoRequesterProvider,
      Provider<UserAudioRepository> userAudioRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<IntentHelper> intentHelperProvider, Provider<EventBus> eventBusProvider,
      Provider<NavigationRouter> navigationRouterProvider,
      Provider<ReviewManager> reviewManagerProvider,
      Provider<AudioRepository> audioRepositoryProvider) {
    // Arguments are forwarded in exactly the constructor's parameter order.
    return new AudioViewModel_Initializer_Factory(downloadsManagerProvider, creatorRepositoryProvider, profileServiceProvider, audioPlayerProvider, shareServiceProvider, playlistInfoRequesterProvider, userAudioRepositoryProvider, playlistRepositoryProvider, intentHelperProvider, eventBusProvider, navigationRouterProvider, reviewManagerProvider, audioRepositoryProvider);
  }
}
