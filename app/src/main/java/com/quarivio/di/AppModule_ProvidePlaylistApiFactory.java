/*
 * Resolves PlaylistApi for injection: Retrofit is pulled from the provider and given to
 * AppModule.providePlaylistApi, and the result is null-checked before being returned.
 */
package com.quarivio.di;

import com.quarivio.data.network.PlaylistApi;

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
public final class AppModule_ProvidePlaylistApiFactory implements Factory<PlaylistApi> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidePlaylistApiFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PlaylistApi get() {
    // The factory keeps no PlaylistApi of its own, so every call rebuilds it from the Retrofit
    // provider onward.
    return providePlaylistApi(module, retrofitProvider.get());
  }

  public static AppModule_ProvidePlaylistApiFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidePlaylistApiFactory(module, retrofitProvider);
  }

  public static PlaylistApi providePlaylistApi(AppModule instance, Retrofit retrofit) {
    // The static form lets a caller that has already resolved Retrofit reuse the same module call
    // and null check.
    return Preconditions.checkNotNullFromProvides(instance.providePlaylistApi(retrofit));
  }
}
