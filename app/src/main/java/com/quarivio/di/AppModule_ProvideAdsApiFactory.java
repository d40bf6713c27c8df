/*
 * Creates the AdsApi binding by asking AppModule to derive it from the Retrofit instance supplied
 * by the provider.
 */
package com.quarivio.di;

import com.quarivio.data.network.AdsApi;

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
public final class AppModule_ProvideAdsApiFactory implements Factory<AdsApi> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideAdsApiFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AdsApi get() {
    // Retrofit is resolved on every call before the module method runs, so the api is built on
    // whatever Retrofit the provider returns.
    return provideAdsApi(module, retrofitProvider.get());
  }

  public static AppModule_ProvideAdsApiFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideAdsApiFactory(module, retrofitProvider);
  }

  public static AdsApi provideAdsApi(AppModule instance, Retrofit retrofit) {
    // A null from provideAdsApi throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAdsApi(retrofit));
  }
}
