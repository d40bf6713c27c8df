/*
 * Creates CreatorRepositoryImpl from the CreatorApi, a CreatorDao, the AuthService, a
 * StringResolver and a Json instance. Dependencies are fetched from their providers only when get
 * runs, so the factory is cheap to build and each get yields an independent repository.
 */
package com.quarivio.data.repositories;

import com.quarivio.data.network.CreatorApi;
import com.quarivio.data.room.CreatorDao;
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
public final class CreatorRepositoryImpl_Factory implements Factory<CreatorRepositoryImpl> {
  private final Provider<CreatorApi> apiProvider;

  private final Provider<CreatorDao> daoProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<Json> jsonProvider;

  // AuthService comes before StringResolver here, the reverse of AudioRepositoryImpl_Factory,
  // because it tracks CreatorRepositoryImpl's constructor.
  public CreatorRepositoryImpl_Factory(Provider<CreatorApi> apiProvider,
      Provider<CreatorDao> daoProvider, Provider<AuthService> authServiceProvider,
      Provider<StringResolver> stringResolverProvider, Provider<Json> jsonProvider) {
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
    this.authServiceProvider = authServiceProvider;
    this.stringResolverProvider = stringResolverProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public CreatorRepositoryImpl get() {
    // Five distinct types are each fetched once per call. If a provider throws, no repository is
    // returned and the exception reaches the caller of get.
    return new CreatorRepositoryImpl(apiProvider.get(), daoProvider.get(), authServiceProvider.get(), stringResolverProvider.get(), jsonProvider.get());
  }

  public static CreatorRepositoryImpl_Factory create(Provider<CreatorApi> apiProvider,
      Provider<CreatorDao> daoProvider, Provider<AuthService> authServiceProvider,
      Provider<StringResolver> stringResolverProvider, Provider<Json> jsonProvider) {
    return new CreatorRepositoryImpl_Factory(apiProvider, daoProvider, authServiceProvider, stringResolverProvider, jsonProvider);
  }
}
