/*
 * Assembles AdsRepositoryImpl from the AdsApi, a StringResolver, the AuthService and a Json
 * instance. Each is resolved only inside get, so every call produces a separate repository built
 * from whatever the providers return at that moment.
 */
package com.quarivio.data.repositories;

import com.quarivio.data.network.AdsApi;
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
public final class AdsRepositoryImpl_Factory implements Factory<AdsRepositoryImpl> {
  private final Provider<AdsApi> apiProvider;

  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<Json> jsonProvider;

  // Holds the providers without calling them, so building the factory cannot fail on a missing
  // dependency; any failure surfaces at the first get.
  public AdsRepositoryImpl_Factory(Provider<AdsApi> apiProvider,
      Provider<StringResolver> stringResolverProvider, Provider<AuthService> authServiceProvider,
      Provider<Json> jsonProvider) {
    this.apiProvider = apiProvider;
    this.stringResolverProvider = stringResolverProvider;
    this.authServiceProvider = authServiceProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public AdsRepositoryImpl get() {
    // Argument order follows AdsRepositoryImpl's constructor, with the api first and json last.
    return new AdsRepositoryImpl(apiProvider.get(), stringResolverProvider.get(), authServiceProvider.get(), jsonProvider.get());
  }

  public static AdsRepositoryImpl_Factory create(Provider<AdsApi> apiProvider,
      Provider<StringResolver> stringResolverProvider, Provider<AuthService> authServiceProvider,
      Provider<Json> jsonProvider) {
    return new AdsRepositoryImpl_Factory(apiProvider, stringResolverProvider, authServiceProvider, jsonProvider);
  }
}
