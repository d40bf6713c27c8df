/*
 * Exposes SearchApi to injection: get() obtains Retrofit, hands it to AppModule.provideSearchApi
 * and returns the result after Dagger's null check.
 */
package com.quarivio.di;

import com.quarivio.data.network.SearchApi;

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
public final class AppModule_ProvideSearchApiFactory implements Factory<SearchApi> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideSearchApiFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SearchApi get() {
    // This factory holds no cached instance, so each call repeats the Retrofit lookup and the
    // module call.
    return provideSearchApi(module, retrofitProvider.get());
  }

  public static AppModule_ProvideSearchApiFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideSearchApiFactory(module, retrofitProvider);
  }

  public static SearchApi provideSearchApi(AppModule instance, Retrofit retrofit) {
    // A null from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchApi(retrofit));
  }
}
