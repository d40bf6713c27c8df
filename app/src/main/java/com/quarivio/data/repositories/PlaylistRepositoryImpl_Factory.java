/*
 * Assembles PlaylistRepositoryImpl from twelve dependencies: a user id String, the PlaylistApi, an
 * AudioRepository, five DAOs (PlaylistDao, AudioTopicDao, PlaylistAudioTopicDao,
 * PlaylistAudioLinkDao, PlaylistAudioRecommendationDao), a CreatorRepository, the AuthService, a
 * StringResolver and a Json instance. All providers stay unread until get, which pulls each one
 * and builds a fresh repository per call. Because the user id comes through a provider, each
 * repository captures the value current at the moment get runs.
 */
package com.quarivio.data.repositories;

import com.quarivio.data.network.PlaylistApi;
import com.quarivio.data.room.AudioTopicDao;
import com.quarivio.data.room.PlaylistAudioLinkDao;
import com.quarivio.data.room.PlaylistAudioRecommendationDao;
import com.quarivio.data.room.PlaylistAudioTopicDao;
import com.quarivio.data.room.PlaylistDao;
import com.quarivio.domain.repositories.AudioRepository;
import com.quarivio.domain.repositories.CreatorRepository;
import com.quarivio.domain.services.AuthService;
import com.quarivio.domain.services.StringResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PlaylistRepositoryImpl_Factory implements Factory<PlaylistRepositoryImpl> {
  // The user id travels as a plain String, and the type alone does not set it apart from any other
  // String. Its first position in get is what binds it to the constructor's user id parameter.
  private final Provider<String> userIdValueProvider;

  private final Provider<PlaylistApi> apiProvider;

  // This depends on the AudioRepository interface, not AudioRepositoryImpl, so the binding that
  // supplies this provider decides which implementation is wired in.
  private final Provider<AudioRepository> audioRepositoryProvider;

  private final Provider<PlaylistDao> playlistDaoProvider;

  private final Provider<AudioTopicDao> audioTopicDaoProvider;

  private final Provider<PlaylistAudioTopicDao> playlistAudioTopicDaoProvider;

  private final Provider<PlaylistAudioLinkDao> playlistAudioLinkDaoProvider;

  private final Provider<PlaylistAudioRecommendationDao> playlistAudioRecommendationDaoProvider;

  // As with audioRepositoryProvider, the interface type leaves the concrete CreatorRepository to
  // the binding.
  private final Provider<CreatorRepository> creatorRepositoryProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<Json> jsonProvider;

  public PlaylistRepositoryImpl_Factory(Provider<String> userIdValueProvider,
      Provider<PlaylistApi> apiProvider, Provider<AudioRepository> audioRepositoryProvider,
      Provider<PlaylistDao> playlistDaoProvider, Provider<AudioTopicDao> audioTopicDaoProvider,
      Provider<PlaylistAudioTopicDao> playlistAudioTopicDaoProvider,
      Provider<PlaylistAudioLinkDao> playlistAudioLinkDaoProvider,
      Provider<PlaylistAudioRecommendationDao> playlistAudioRecommendationDaoProvider,
      Provider<CreatorRepository> creatorRepositoryProvider,
      Provider<AuthService> authServiceProvider, Provider<StringResolver> stringResolverProvider,
      Provider<Json> jsonProvider) {
    this.userIdValueProvider = userIdValueProvider;
    this.apiProvider = apiProvider;
    this.audioRepositoryProvider = audioRepositoryProvider;
    this.playlistDaoProvider = playlistDaoProvider;
    this.audioTopicDaoProvider = audioTopicDaoProvider;
    this.playlistAudioTopicDaoProvider = playlistAudioTopicDaoProvider;
    this.playlistAudioLinkDaoProvider = playlistAudioLinkDaoProvider;
    this.playlistAudioRecommendationDaoProvider = playlistAudioRecommendationDaoProvider;
    this.creatorRepositoryProvider = creatorRepositoryProvider;
    this.authServiceProvider = authServiceProvider;
    this.stringResolverProvider = stringResolverProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public PlaylistRepositoryImpl get() {
    // All twelve providers are each called once, in constructor order. The two repositories are
    // resolved at this point too, so building a playlist repository also requests an
    // AudioRepository and a CreatorRepository.
    return new PlaylistRepositoryImpl(userIdValueProvider.get(), apiProvider.get(), audioRepositoryProvider.get(), playlistDaoProvider.get(), audioTopicDaoProvider.get(), playlistAudioTopicDaoProvider.get(), playlistAudioLinkDaoProvider.get(), playlistAudioRecommendationDaoProvider.get(), creatorRepositoryProvider.get(), authServiceProvider.get(), stringResolverProvider.get(), jsonProvider.get());
  }

  // Mirrors the constructor argument for argument. A new dependency must be added at the same
  // position in the fields, in both parameter lists and in the call in get.
  public static PlaylistRepositoryImpl_Factory create(Provider<String> userIdValueProvider,
      Provider<PlaylistApi> apiProvider, Provider<AudioRepository> audioRepositoryProvider,
      Provider<PlaylistDao> playlistDaoProvider, Provider<AudioTopicDao> audioTopicDaoProvider,
      Provider<PlaylistAudioTopicDao> playlistAudioTopicDaoProvider,
      Provider<PlaylistAudioLinkDao> playlistAudioLinkDaoProvider,
      Provider<PlaylistAudioRecommendationDao> playlistAudioRecommendationDaoProvider,
      Provider<CreatorRepository> creatorRepositoryProvider,
      Provider<AuthService> authServiceProvider, Provider<StringResolver> stringResolverProvider,
      Provider<Json> jsonProvider) {
    return new PlaylistRepositoryImpl_Factory(userIdValueProvider, apiProvider, audioRepositoryProvider, playlistDaoProvider, audioTopicDaoProvider, playlistAudioTopicDaoProvider, playlistAudioLinkDaoProvider, playlistAudioRecommendationDaoProvider, creatorRepositoryProvider, authServiceProvider, stringResolverProvider, jsonProvider);
  }
}
