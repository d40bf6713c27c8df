/*
 * Makes GiftsApi available to the graph by passing a Retrofit instance to
 * AppModule.provideGiftsApi and refusing a null result.
 */
package com.quarivio.di;

import com.quarivio.data.network.GiftsApi;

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
public final class AppModule_ProvideGiftsApiFactory implements Factory<GiftsApi> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideGiftsApiFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GiftsApi get() {
    // Every get() does a new Retrofit lookup and a new module call, so any caching depends on the
    // providers passed in.
    return provideGiftsApi(module, retrofitProvider.get());
  }

  public static AppModule_ProvideGiftsApiFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideGiftsApiFactory(module, retrofitProvider);
  }

  public static GiftsApi provideGiftsApi(AppModule instance, Retrofit retrofit) {
    // Throws a NullPointerException when the module hands back null.
    return Preconditions.checkNotNullFromProvides(instance.provideGiftsApi(retrofit));
  }
}
