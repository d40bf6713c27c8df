/*
 * Supplies ChatApi for injection by deriving it from Retrofit through AppModule.provideChatApi.
 * Only the module and the Retrofit provider are stored, so the api is created on demand.
 */
package com.quarivio.di;

import com.quarivio.data.network.ChatApi;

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
public final class AppModule_ProvideChatApiFactory implements Factory<ChatApi> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideChatApiFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChatApi get() {
    return provideChatApi(module, retrofitProvider.get());
  }

  public static AppModule_ProvideChatApiFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideChatApiFactory(module, retrofitProvider);
  }

  public static ChatApi provideChatApi(AppModule instance, Retrofit retrofit) {
    // A null ChatApi from the module becomes a NullPointerException here rather than reaching the
    // injected classes.
    return Preconditions.checkNotNullFromProvides(instance.provideChatApi(retrofit));
  }
}
