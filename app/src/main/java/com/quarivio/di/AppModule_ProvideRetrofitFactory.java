/*
 * Assembles the Retrofit binding from a Json serializer and an OkHttpClient, both taken from
 * providers, by calling AppModule.provideRetrofit and checking the result for null. Each api
 * factory here passes the Retrofit it receives to its own module method, so this binding sits
 * under all of those network interfaces.
 */
package com.quarivio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final AppModule module;

  private final Provider<Json> jsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideRetrofitFactory(AppModule module, Provider<Json> jsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.jsonProvider = jsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Json is resolved before the OkHttpClient, matching the module method's parameter order, and
    // each call repeats both lookups.
    return provideRetrofit(module, jsonProvider.get(), okHttpClientProvider.get());
  }

  public static AppModule_ProvideRetrofitFactory create(AppModule module,
      Provider<Json> jsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideRetrofitFactory(module, jsonProvider, okHttpClientProvider);
  }

  public static Retrofit provideRetrofit(AppModule instance, Json json, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(json, okHttpClient));
  }
}
