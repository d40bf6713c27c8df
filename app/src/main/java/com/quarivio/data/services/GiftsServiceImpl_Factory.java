/*
 * Builds `GiftsServiceImpl` from six providers: a user id string, the gifts API, a `BranchHelper`,
 * a string resolver, an auth service and a JSON serializer. The providers are stored at
 * construction; `get` reads one value from each and hands them to `newInstance`, which builds a
 * new service. `create` mirrors the constructor.
 */
package com.quarivio.data.services;

import com.quarivio.data.network.GiftsApi;
import com.quarivio.data.other.BranchHelper;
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
public final class GiftsServiceImpl_Factory implements Factory<GiftsServiceImpl> {
  // A plain `String` provider. The value it supplies is whatever the injection setup binds for
  // this parameter, and it is read afresh on every `get`.
  private final Provider<String> userIdProvider;

  private final Provider<GiftsApi> apiProvider;

  private final Provider<BranchHelper> branchHelperProvider;

  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<Json> jsonProvider;

  public GiftsServiceImpl_Factory(Provider<String> userIdProvider, Provider<GiftsApi> apiProvider,
      Provider<BranchHelper> branchHelperProvider, Provider<StringResolver> stringResolverProvider,
      Provider<AuthService> authServiceProvider, Provider<Json> jsonProvider) {
    this.userIdProvider = userIdProvider;
    this.apiProvider = apiProvider;
    this.branchHelperProvider = branchHelperProvider;
    this.stringResolverProvider = stringResolverProvider;
    this.authServiceProvider = authServiceProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public GiftsServiceImpl get() {
    // A new `GiftsServiceImpl` results from each call. The user id comes first, matching the
    // constructor's first parameter.
    return newInstance(userIdProvider.get(), apiProvider.get(), branchHelperProvider.get(), stringResolverProvider.get(), authServiceProvider.get(), jsonProvider.get());
  }

  public static GiftsServiceImpl_Factory create(Provider<String> userIdProvider,
      Provider<GiftsApi> apiProvider, Provider<BranchHelper> branchHelperProvider,
      Provider<StringResolver> stringResolverProvider, Provider<AuthService> authServiceProvider,
      Provider<Json> jsonProvider) {
    return new GiftsServiceImpl_Factory(userIdProvider, apiProvider, branchHelperProvider, stringResolverProvider, authServiceProvider, jsonProvider);
  }

  // Argument order follows the `GiftsServiceImpl` constructor. Swapping two parameters of the same
  // type here would compile but wire the wrong values.
  public static GiftsServiceImpl newInstance(String userId, GiftsApi api,
      BranchHelper branchHelper, StringResolver stringResolver, AuthService authService, Json json) {
    return new GiftsServiceImpl(userId, api, branchHelper, stringResolver, authService, json);
  }
}
