/*
 * Builds QuotesRepositoryImpl from the QuotesApi, a QuoteDao, a StringResolver, the AuthService
 * and a Json instance. Each provider is read only when get runs, so every call returns a new
 * repository holding the values those providers give at that time.
 */
package com.quarivio.data.repositories;

import com.quarivio.data.network.QuotesApi;
import com.quarivio.data.room.QuoteDao;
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
public final class QuotesRepositoryImpl_Factory implements Factory<QuotesRepositoryImpl> {
  private final Provider<QuotesApi> apiProvider;

  private final Provider<QuoteDao> quoteDaoProvider;

  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<Json> jsonProvider;

  // StringResolver comes before AuthService here, the reverse of CreatorRepositoryImpl_Factory.
  // The order follows QuotesRepositoryImpl's constructor and has to stay in step with the call in
  // get.
  public QuotesRepositoryImpl_Factory(Provider<QuotesApi> apiProvider,
      Provider<QuoteDao> quoteDaoProvider, Provider<StringResolver> stringResolverProvider,
      Provider<AuthService> authServiceProvider, Provider<Json> jsonProvider) {
    this.apiProvider = apiProvider;
    this.quoteDaoProvider = quoteDaoProvider;
    this.stringResolverProvider = stringResolverProvider;
    this.authServiceProvider = authServiceProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public QuotesRepositoryImpl get() {
    // If any provider throws, the exception passes out of get and no repository is built.
    return new QuotesRepositoryImpl(apiProvider.get(), quoteDaoProvider.get(), stringResolverProvider.get(), authServiceProvider.get(), jsonProvider.get());
  }

  public static QuotesRepositoryImpl_Factory create(Provider<QuotesApi> apiProvider,
      Provider<QuoteDao> quoteDaoProvider, Provider<StringResolver> stringResolverProvider,
      Provider<AuthService> authServiceProvider, Provider<Json> jsonProvider) {
    return new QuotesRepositoryImpl_Factory(apiProvider, quoteDaoProvider, stringResolverProvider, authServiceProvider, jsonProvider);
  }
}
