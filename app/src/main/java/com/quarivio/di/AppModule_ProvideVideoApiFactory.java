/*
 * Supplies a VideoApi by passing a Retrofit, fetched from the provider at request time, to
 * AppModule.provideVideoApi. The static helper enforces a non-null return.
 */
package com.quarivio.di;

import com.quarivio.data.network.VideoApi;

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
public final class AppModule_ProvideVideoApiFactory implements Factory<VideoApi> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideVideoApiFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VideoApi get() {
    return provideVideoApi(module, retrofitProvider.get());
  }

  // create and the constructor do the same thing: both only store the module and the Retrofit
  // provider.
  public static AppModule_ProvideVideoApiFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideVideoApiFactory(module, retrofitProvider);
  }

  // Because this method is static, a caller that already holds a Retrofit can get the API without
  // a factory. A null module result throws NullPointerException.
  public static VideoApi provideVideoApi(AppModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideVideoApi(retrofit));
  }
}
