/*
 * Builds SearchServiceImpl objects for Dagger. The constructor, or the static create, stores seven
 * Providers, and each get() takes one value from every provider and passes them straight into a
 * new SearchServiceImpl. Nothing is cached, so every get() returns a fresh service; whether its
 * dependencies are shared instances is up to the providers that were supplied.
 */
package com.quarivio.data.repositories;

import com.quarivio.data.network.SearchApi;
import com.quarivio.domain.repositories.AudioRepository;
import com.quarivio.domain.repositories.PlaylistRepository;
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
public final class SearchServiceImpl_Factory implements Factory<SearchServiceImpl> {
  // Read once per get(), so each new service receives whatever String the provider returns at that
  // moment.
  private final Provider<String> userIdProvider;

  private final Provider<SearchApi> apiProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<AudioRepository> audioRepositoryProvider;

  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<Json> jsonProvider;

  public SearchServiceImpl_Factory(Provider<String> userIdProvider, Provider<SearchApi> apiProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<StringResolver> stringResolverProvider, Provider<AuthService> authServiceProvider,
      Provider<Json> jsonProvider) {
    this.userIdProvider = userIdProvider;
    this.apiProvider = apiProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.audioRepositoryProvider = audioRepositoryProvider;
    this.stringResolverProvider = stringResolverProvider;
    this.authServiceProvider = authServiceProvider;
    this.jsonProvider = jsonProvider;
  }

  // Java evaluates the seven provider calls left to right, so a provider that throws stops
  // construction and the providers after it are never called.
  @Override
  public SearchServiceImpl get() {
    return new SearchServiceImpl(userIdProvider.get(), apiProvider.get(), playlistRepositoryProvider.get(), audioRepositoryProvider.get(), stringResolverProvider.get(), authServiceProvider.get(), jsonProvider.get());
  }

  // Takes the same parameters as the constructor and forwards them as given; it checks nothing, so
  // a null provider only fails later, when get() dereferences it.
  public static SearchServiceImpl_Factory create(Provider<String> userIdProvider,
      Provider<SearchApi> apiProvider, Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<StringResolver> stringResolverProvider, Provider<AuthService> authServiceProvider,
      Provider<Json> jsonProvider) {
    return new SearchServiceImpl_Factory(userIdProvider, apiProvider, playlistRepositoryProvider, audioRepositoryProvider, stringResolverProvider, authServiceProvider, jsonProvider);
  }
}
