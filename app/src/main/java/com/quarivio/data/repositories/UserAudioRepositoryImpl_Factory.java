/*
 * Supplies Dagger with UserAudioRepositoryImpl objects. Six Providers are stored at construction,
 * and each get() resolves all of them and builds a new repository from their values in constructor
 * order, without caching anything.
 */
package com.quarivio.data.repositories;

import com.quarivio.data.network.UserAudioApi;
import com.quarivio.data.room.AudioDao;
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
public final class UserAudioRepositoryImpl_Factory implements Factory<UserAudioRepositoryImpl> {
  // Queried on every get(), so each repository is built with the String value current at that
  // moment.
  private final Provider<String> userIdValueProvider;

  private final Provider<UserAudioApi> apiProvider;

  private final Provider<AudioDao> audioDaoProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<Json> jsonProvider;

  public UserAudioRepositoryImpl_Factory(Provider<String> userIdValueProvider,
      Provider<UserAudioApi> apiProvider, Provider<AudioDao> audioDaoProvider,
      Provider<AuthService> authServiceProvider, Provider<StringResolver> stringResolverProvider,
      Provider<Json> jsonProvider) {
    this.userIdValueProvider = userIdValueProvider;
    this.apiProvider = apiProvider;
    this.audioDaoProvider = audioDaoProvider;
    this.authServiceProvider = authServiceProvider;
    this.stringResolverProvider = stringResolverProvider;
    this.jsonProvider = jsonProvider;
  }

  // Arguments are resolved in parameter order; if one provider throws, the later ones are not
  // queried and no repository is returned.
  @Override
  public UserAudioRepositoryImpl get() {
    return new UserAudioRepositoryImpl(userIdValueProvider.get(), apiProvider.get(), audioDaoProvider.get(), authServiceProvider.get(), stringResolverProvider.get(), jsonProvider.get());
  }

  // Static counterpart of the constructor; it adds no checks, so a null provider only shows up
  // when get() dereferences it.
  public static UserAudioRepositoryImpl_Factory create(Provider<String> userIdValueProvider,
      Provider<UserAudioApi> apiProvider, Provider<AudioDao> audioDaoProvider,
      Provider<AuthService> authServiceProvider, Provider<StringResolver> stringResolverProvider,
      Provider<Json> jsonProvider) {
    return new UserAudioRepositoryImpl_Factory(userIdValueProvider, apiProvider, audioDaoProvider, authServiceProvider, stringResolverProvider, jsonProvider);
  }
}
