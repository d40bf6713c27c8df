/*
 * Wires UsersServiceImpl into the Dagger graph, giving it the UsersApi network interface, a
 * StringResolver, the AuthService and a Json instance. The four providers are stored untouched and
 * resolved only inside get(), so each call yields a separately constructed service.
 */
package com.quarivio.data.services;

import com.quarivio.data.network.UsersApi;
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
public final class UsersServiceImpl_Factory implements Factory<UsersServiceImpl> {
  private final Provider<UsersApi> apiProvider;

  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<AuthService> authServiceProvider;

  // Json is requested by its bare type, as in the Retrofit, downloads and player factories, so
  // with no qualifier all of them draw on the same Json binding.
  private final Provider<Json> jsonProvider;

  public UsersServiceImpl_Factory(Provider<UsersApi> apiProvider,
      Provider<StringResolver> stringResolverProvider, Provider<AuthService> authServiceProvider,
      Provider<Json> jsonProvider) {
    this.apiProvider = apiProvider;
    this.stringResolverProvider = stringResolverProvider;
    this.authServiceProvider = authServiceProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public UsersServiceImpl get() {
    // Arguments follow the constructor's order: api, string resolver, auth service, json.
    return new UsersServiceImpl(apiProvider.get(), stringResolverProvider.get(), authServiceProvider.get(), jsonProvider.get());
  }

  public static UsersServiceImpl_Factory create(Provider<UsersApi> apiProvider,
      Provider<StringResolver> stringResolverProvider, Provider<AuthService> authServiceProvider,
      Provider<Json> jsonProvider) {
    return new UsersServiceImpl_Factory(apiProvider, stringResolverProvider, authServiceProvider, jsonProvider);
  }
}
