/*
 * Builds ProfileServiceImpl for dependency injection from twenty providers, one per constructor
 * parameter. The constructor and create only store the providers, and nothing is resolved until
 * get. get asks each provider for its value in the constructor's parameter order and passes the
 * values straight to a new ProfileServiceImpl. The providers supply the user, the onboarding
 * results, the DAOs, the Android context, the profile API, the repositories, the Facebook login
 * manager, the event bus, JSON, and the auth and string services.
 */
package com.quarivio.data.services;

import android.content.Context;

import com.quarivio.data.network.ProfileApi;
import com.quarivio.data.room.AudioDao;
import com.quarivio.data.room.CustomPlaylistDao;
import com.quarivio.data.room.FollowedPlaylistDao;
import com.quarivio.data.room.LikedAudiosOrderDao;
import com.quarivio.data.room.LikedVideosOrderDao;
import com.quarivio.data.room.PlaylistDao;
import com.quarivio.data.room.VideoDao;
import com.quarivio.domain.events.EventBus;
import com.quarivio.domain.model.User;
import com.quarivio.domain.repositories.AudioRepository;
import com.quarivio.domain.repositories.CreatorRepository;
import com.quarivio.domain.repositories.PlaylistRepository;
import com.quarivio.domain.repositories.QuotesRepository;
import com.quarivio.domain.services.AuthService;
import com.quarivio.domain.services.StringResolver;
import com.quarivio.presentation.features.onboarding.OnboardingResults;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

/**
 * Silences unchecked and raw-type warnings and warnings about using Kotlin internal declarations
 * from Java. It changes no behaviour.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProfileServiceImpl_Factory implements Factory<ProfileServiceImpl> {
  // Every field is final and set once in the constructor. Each is read only inside get, so an
  // exception from a provider surfaces when get runs, not when the factory is built.
  private final Provider<User> userProvider;

  private final Provider<OnboardingResults> onboardingResultsProvider;

  private final Provider<AudioDao> audioDaoProvider;

  private final Provider<LikedAudiosOrderDao> likedAudiosOrderDaoProvider;

  private final Provider<LikedVideosOrderDao> likedVideosOrderDaoProvider;

  private final Provider<VideoDao> videoDaoProvider;

  private final Provider<Context> contextProvider;

  // Supplies the ProfileApi that helpers such as ConfigurationUpload and LikedQuotesReload reach
  // through impl.api.
  private final Provider<ProfileApi> apiProvider;

  private final Provider<PlaylistDao> playlistDaoProvider;

  private final Provider<CustomPlaylistDao> customPlaylistDaoProvider;

  private final Provider<FollowedPlaylistDao> followedPlaylistDaoProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<AudioRepository> audioRepositoryProvider;

  private final Provider<CreatorRepository> creatorRepositoryProvider;

  private final Provider<QuotesRepository> quotesRepositoryProvider;

  // Supplies a FacebookLoginManager, whose construction needs a ComponentActivity.
  private final Provider<FacebookLoginManager> facebookLoginManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<StringResolver> stringResolverProvider;

  // The parameter order here mirrors the field list and get's argument list. Keep all three in
  // step when the ProfileServiceImpl constructor changes.
  public ProfileServiceImpl_Factory(Provider<User> userProvider,
      Provider<OnboardingResults> onboardingResultsProvider, Provider<AudioDao> audioDaoProvider,
      Provider<LikedAudiosOrderDao> likedAudiosOrderDaoProvider,
      Provider<LikedVideosOrderDao> likedVideosOrderDaoProvider,
      Provider<VideoDao> videoDaoProvider, Provider<Context> contextProvider,
      Provider<ProfileApi> apiProvider, Provider<PlaylistDao> playlistDaoProvider,
      Provider<CustomPlaylistDao> customPlaylistDaoProvider,
      Provider<FollowedPlaylistDao> followedPlaylistDaoProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<CreatorRepository> creatorRepositoryProvider,
      Provider<QuotesRepository> quotesRepositoryProvider,
      Provider<FacebookLoginManager> facebookLoginManagerProvider,
      Provider<EventBus> eventBusProvider, Provider<Json> jsonProvider,
      Provider<AuthService> authServiceProvider, Provider<StringResolver> stringResolverProvider) {
    // These are plain assignments. No provider is called and none is null-checked here, so a null
    // provider fails only once get runs.
    this.userProvider = userProvider;
    this.onboardingResultsProvider = onboardingResultsProvider;
    this.audioDaoProvider = audioDaoProvider;
    this.likedAudiosOrderDaoProvider = likedAudiosOrderDaoProvider;
    this.likedVideosOrderDaoProvider = likedVideosOrderDaoProvider;
    this.videoDaoProvider = videoDaoProvider;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.playlistDaoProvider = playlistDaoProvider;
    this.customPlaylistDaoProvider = customPlaylistDaoProvider;
    this.followedPlaylistDaoProvider = followedPlaylistDaoProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.audioRepositoryProvider = audioRepositoryProvider;
    this.creatorRepositoryProvider = creatorRepositoryProvider;
    this.quotesRepositoryProvider = quotesRepositoryProvider;
    this.facebookLoginManagerProvider = facebookLoginManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.jsonProvider = jsonProvider;
    this.authServiceProvider = authServiceProvider;
    this.stringResolverProvider = stringResolverProvider;
  }

  // Each call builds a new ProfileServiceImpl. Whether its dependencies are new or shared depends
  // on how each provider is scoped.
  @Override
  public ProfileServiceImpl get() {
    // Arguments are resolved left to right, from userProvider to stringResolverProvider. If a
    // provider throws, the providers after it are not called and no instance is made.
    return new ProfileServiceImpl(userProvider.get(), onboardingResultsProvider.get(), audioDaoProvider.get(), likedAudiosOrderDaoProvider.get(), likedVideosOrderDaoProvider.get(), videoDaoProvider.get(), contextProvider.get(), apiProvider.get(), playlistDaoProvider.get(), customPlaylistDaoProvider.get(), followedPlaylistDaoProvider.get(), playlistRepositoryProvider.get(), audioRepositoryProvider.get(), creatorRepositoryProvider.get(), quotesRepositoryProvider.get(), facebookLoginManagerProvider.get(), eventBusProvider.get(), jsonProvider.get(), authServiceProvider.get(), stringResolverProvider.get());
  }

  // A static entry point equivalent to the constructor, so callers can build the factory without
  // new. It takes the same twenty providers in the same order.
  public static ProfileServiceImpl_Factory create(Provider<User> userProvider,
      Provider<OnboardingResults> onboardingResultsProvider, Provider<AudioDao> audioDaoProvider,
      Provider<LikedAudiosOrderDao> likedAudiosOrderDaoProvider,
      Provider<LikedVideosOrderDao> likedVideosOrderDaoProvider,
      Provider<VideoDao> videoDaoProvider, Provider<Context> contextProvider,
      Provider<ProfileApi> apiProvider, Provider<PlaylistDao> playlistDaoProvider,
      Provider<CustomPlaylistDao> customPlaylistDaoProvider,
      Provider<FollowedPlaylistDao> followedPlaylistDaoProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<CreatorRepository> creatorRepositoryProvider,
      Provider<QuotesRepository> quotesRepositoryProvider,
      Provider<FacebookLoginManager> facebookLoginManagerProvider,
      Provider<EventBus> eventBusProvider, Provider<Json> jsonProvider,
      Provider<AuthService> authServiceProvider, Provider<StringResolver> stringResolverProvider) {
    // Returns a fresh factory on each call. The providers are stored, not invoked.
    return new ProfileServiceImpl_Factory(userProvider, onboardingResultsProvider, audioDaoProvider, likedAudiosOrderDaoProvider, likedVideosOrderDaoProvider, videoDaoProvider, contextProvider, apiProvider, playlistDaoProvider, customPlaylistDaoProvider, followedPlaylistDaoProvider, playlistRepositoryProvider, audioRepositoryProvider, creatorRepositoryProvider, quotesRepositoryProvider, facebookLoginManagerProvider, eventBusProvider, jsonProvider, authServiceProvider, stringResolverProvider);
  }
}
