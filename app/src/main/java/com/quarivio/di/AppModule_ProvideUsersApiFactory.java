/*
 * Supplies a UsersApi. Each get() call fetches a Retrofit from retrofitProvider and hands it to
 * AppModule.provideUsersApi via the static helper, which enforces a non-null result.
 */
package com.quarivio.di;

import com.quarivio.data.network.UsersApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideUsersApiFactory implements Factory<UsersApi> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideUsersApiFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  // Every call repeats the module call; this class keeps no instance of its own.
  @Override
  public UsersApi get() {
    return provideUsersApi(module, retrofitProvider.get());
  }

  public static AppModule_ProvideUsersApiFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideUsersApiFactory(module, retrofitProvider);
  }

  public static UsersApi provideUsersApi(AppModule instance, Retrofit retrofit) {
    // A null from the module method raises NullPointerException here instead of reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideUsersApi(retrofit));
  }
}
