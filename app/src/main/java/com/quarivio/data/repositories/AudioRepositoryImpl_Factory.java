/*
 * Builds AudioRepositoryImpl from six dependencies: an AudioDao, the AudioApi, an AudioTopicDao, a
 * StringResolver, the AuthService and a Json instance. The factory stores only providers and
 * resolves all six inside get, so each call returns a new repository.
 */
package com.quarivio.data.repositories;

import com.quarivio.data.network.AudioApi;
import com.quarivio.data.room.AudioDao;
import com.quarivio.data.room.AudioTopicDao;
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
public final class AudioRepositoryImpl_Factory implements Factory<AudioRepositoryImpl> {
  private final Provider<AudioDao> audioDaoProvider;

  private final Provider<AudioApi> apiProvider;

  private final Provider<AudioTopicDao> audioTopicDaoProvider;

  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<Json> jsonProvider;

  // Here audioDao comes before api, unlike the other repository factories; the order mirrors
  // AudioRepositoryImpl's own constructor, which get must match position for position.
  public AudioRepositoryImpl_Factory(Provider<AudioDao> audioDaoProvider,
      Provider<AudioApi> apiProvider, Provider<AudioTopicDao> audioTopicDaoProvider,
      Provider<StringResolver> stringResolverProvider, Provider<AuthService> authServiceProvider,
      Provider<Json> jsonProvider) {
    this.audioDaoProvider = audioDaoProvider;
    this.apiProvider = apiProvider;
    this.audioTopicDaoProvider = audioTopicDaoProvider;
    this.stringResolverProvider = stringResolverProvider;
    this.authServiceProvider = authServiceProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public AudioRepositoryImpl get() {
    // Each provider is called once per get. Because the six types are distinct, an order that does
    // not match the constructor fails to compile.
    return new AudioRepositoryImpl(audioDaoProvider.get(), apiProvider.get(), audioTopicDaoProvider.get(), stringResolverProvider.get(), authServiceProvider.get(), jsonProvider.get());
  }

  public static AudioRepositoryImpl_Factory create(Provider<AudioDao> audioDaoProvider,
      Provider<AudioApi> apiProvider, Provider<AudioTopicDao> audioTopicDaoProvider,
      Provider<StringResolver> stringResolverProvider, Provider<AuthService> authServiceProvider,
      Provider<Json> jsonProvider) {
    return new AudioRepositoryImpl_Factory(audioDaoProvider, apiProvider, audioTopicDaoProvider, stringResolverProvider, authServiceProvider, jsonProvider);
  }
}
