/*
 * Provides ProfileApi by calling AppModule.provideProfileApi with a Retrofit instance fetched from
 * the stored provider.
 */
package com.quarivio.di;

import com.quarivio.data.network.ProfileApi;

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
public final class AppModule_ProvideProfileApiFactory implements Factory<ProfileApi> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideProfileApiFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProfileApi get() {
    // Retrofit is taken when get() runs, not when the factory is built, so the factory can exist
    // before any Retrofit has been created.
    return provideProfileApi(module, retrofitProvider.get());
  }

  public static AppModule_ProvideProfileApiFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideProfileApiFactory(module, retrofitProvider);
  }

  public static ProfileApi provideProfileApi(AppModule instance, Retrofit retrofit) {
    // A null ProfileApi from the module throws a NullPointerException here, so dependents never
    // see null.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileApi(retrofit));
  }
}
