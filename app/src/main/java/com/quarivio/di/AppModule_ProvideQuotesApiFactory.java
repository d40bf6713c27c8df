/*
 * Turns Retrofit into the QuotesApi interface for the graph by delegating to
 * AppModule.provideQuotesApi and null-checking what it returns.
 */
package com.quarivio.di;

import com.quarivio.data.network.QuotesApi;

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
public final class AppModule_ProvideQuotesApiFactory implements Factory<QuotesApi> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideQuotesApiFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public QuotesApi get() {
    // Each call looks up Retrofit and then calls the module, and nothing here remembers an earlier
    // QuotesApi.
    return provideQuotesApi(module, retrofitProvider.get());
  }

  public static AppModule_ProvideQuotesApiFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideQuotesApiFactory(module, retrofitProvider);
  }

  public static QuotesApi provideQuotesApi(AppModule instance, Retrofit retrofit) {
    // A NullPointerException is thrown if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideQuotesApi(retrofit));
  }
}
