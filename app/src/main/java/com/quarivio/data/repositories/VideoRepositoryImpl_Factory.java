/*
 * Builds VideoRepositoryImpl objects for Dagger from ten Providers: a user id string, the network
 * API, four Room DAOs, a creator repository, the auth service, a string resolver and a Json
 * instance. The constructor or create() only stores the providers; all resolution happens in
 * get(), which builds a new repository on every call. Any sharing of DAOs or services between
 * repositories comes from the providers themselves, not from this class.
 */
package com.quarivio.data.repositories;

import com.quarivio.data.network.VideoApi;
import com.quarivio.data.room.VideoCreatorsDao;
import com.quarivio.data.room.VideoDao;
import com.quarivio.data.room.VideoTopicDao;
import com.quarivio.data.room.VideoVideoTopicLinkDao;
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
public final class VideoRepositoryImpl_Factory implements Factory<VideoRepositoryImpl> {
  // Resolved on every get(), so each repository receives the String the provider returns at the
  // time it is built.
  private final Provider<String> userIdValueProvider;

  private final Provider<VideoApi> apiProvider;

  // The four DAO providers are resolved one after another in get(); the DAO instances themselves
  // come from the database's own getters and are not created here.
  private final Provider<VideoDao> videoDaoProvider;

  private final Provider<VideoTopicDao> videoTopicDaoProvider;

  private final Provider<VideoCreatorsDao> videoCreatorsDaoProvider;

  private final Provider<VideoVideoTopicLinkDao> videoVideoTopicLinkDaoProvider;

  // A second repository is injected here, so building this repository also resolves the
  // CreatorRepository provider on each get().
  private final Provider<CreatorRepository> creatorRepositoryProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<Json> jsonProvider;

  public VideoRepositoryImpl_Factory(Provider<String> userIdValueProvider,
      Provider<VideoApi> apiProvider, Provider<VideoDao> videoDaoProvider,
      Provider<VideoTopicDao> videoTopicDaoProvider,
      Provider<VideoCreatorsDao> videoCreatorsDaoProvider,
      Provider<VideoVideoTopicLinkDao> videoVideoTopicLinkDaoProvider,
      Provider<CreatorRepository> creatorRepositoryProvider,
      Provider<AuthService> authServiceProvider, Provider<StringResolver> stringResolverProvider,
      Provider<Json> jsonProvider) {
    this.userIdValueProvider = userIdValueProvider;
    this.apiProvider = apiProvider;
    this.videoDaoProvider = videoDaoProvider;
    this.videoTopicDaoProvider = videoTopicDaoProvider;
    this.videoCreatorsDaoProvider = videoCreatorsDaoProvider;
    this.videoVideoTopicLinkDaoProvider = videoVideoTopicLinkDaoProvider;
    this.creatorRepositoryProvider = creatorRepositoryProvider;
    this.authServiceProvider = authServiceProvider;
    this.stringResolverProvider = stringResolverProvider;
    this.jsonProvider = jsonProvider;
  }

  // Every call resolves all ten providers left to right in constructor order; an exception from
  // any of them stops construction, and the providers after it are not called.
  @Override
  public VideoRepositoryImpl get() {
    return new VideoRepositoryImpl(userIdValueProvider.get(), apiProvider.get(), videoDaoProvider.get(), videoTopicDaoProvider.get(), videoCreatorsDaoProvider.get(), videoVideoTopicLinkDaoProvider.get(), creatorRepositoryProvider.get(), authServiceProvider.get(), stringResolverProvider.get(), jsonProvider.get());
  }

  // Forwards its ten arguments unchanged to the constructor; nothing is validated, so a null
  // provider only fails when get() dereferences it.
  public static VideoRepositoryImpl_Factory create(Provider<String> userIdValueProvider,
      Provider<VideoApi> apiProvider, Provider<VideoDao> videoDaoProvider,
      Provider<VideoTopicDao> videoTopicDaoProvider,
      Provider<VideoCreatorsDao> videoCreatorsDaoProvider,
      Provider<VideoVideoTopicLinkDao> videoVideoTopicLinkDaoProvider,
      Provider<CreatorRepository> creatorRepositoryProvider,
      Provider<AuthService> authServiceProvider, Provider<StringResolver> stringResolverProvider,
      Provider<Json> jsonProvider) {
    return new VideoRepositoryImpl_Factory(userIdValueProvider, apiProvider, videoDaoProvider, videoTopicDaoProvider, videoCreatorsDaoProvider, videoVideoTopicLinkDaoProvider, creatorRepositoryProvider, authServiceProvider, stringResolverProvider, jsonProvider);
  }
}
