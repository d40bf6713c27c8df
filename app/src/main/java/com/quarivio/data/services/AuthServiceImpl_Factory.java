/*
 * Constructs `AuthServiceImpl` from five providers: the auth API, credentials repository, cache
 * database, string resolver and JSON serializer. The providers are stored at creation, then read
 * in `get`, which passes one value from each to `newInstance` and builds a fresh service with
 * them. `create` and the constructor do the same job.
 */
package com.quarivio.data.services;

import com.quarivio.data.network.AuthApi;
import com.quarivio.data.room.CacheDatabase;
import com.quarivio.domain.repositories.CredentialsRepository;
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
public final class AuthServiceImpl_Factory implements Factory<AuthServiceImpl> {
  private final Provider<AuthApi> apiProvider;

  private final Provider<CredentialsRepository> credentialsRepositoryProvider;

  private final Provider<CacheDatabase> cacheDatabaseProvider;

  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<Json> jsonProvider;

  public AuthServiceImpl_Factory(Provider<AuthApi> apiProvider,
      Provider<CredentialsRepository> credentialsRepositoryProvider,
      Provider<CacheDatabase> cacheDatabaseProvider,
      Provider<StringResolver> stringResolverProvider, Provider<Json> jsonProvider) {
    this.apiProvider = apiProvider;
    this.credentialsRepositoryProvider = credentialsRepositoryProvider;
    this.cacheDatabaseProvider = cacheDatabaseProvider;
    this.stringResolverProvider = stringResolverProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public AuthServiceImpl get() {
    // Each call yields a new `AuthServiceImpl`. The five providers are queried in declaration
    // order, and any of them may hand back a shared or a new object depending on how it was bound.
    return newInstance(apiProvider.get(), credentialsRepositoryProvider.get(), cacheDatabaseProvider.get(), stringResolverProvider.get(), jsonProvider.get());
  }

  public static AuthServiceImpl_Factory create(Provider<AuthApi> apiProvider,
      Provider<CredentialsRepository> credentialsRepositoryProvider,
      Provider<CacheDatabase> cacheDatabaseProvider,
      Provider<StringResolver> stringResolverProvider, Provider<Json> jsonProvider) {
    return new AuthServiceImpl_Factory(apiProvider, credentialsRepositoryProvider, cacheDatabaseProvider, stringResolverProvider, jsonProvider);
  }

  // Parameter order mirrors the `AuthServiceImpl` constructor, so adding a dependency means
  // changing the fields, constructor, `create`, `get` and this method together.
  public static AuthServiceImpl newInstance(AuthApi api,
      CredentialsRepository credentialsRepository, CacheDatabase cacheDatabase,
      StringResolver stringResolver, Json json) {
    return new AuthServiceImpl(api, credentialsRepository, cacheDatabase, stringResolver, json);
  }
}
