/*
 * Turns a Retrofit instance into the AudioApi interface by calling AppModule.provideAudioApi, and
 * refuses a null result from the module.
 */
package com.quarivio.di;

import com.quarivio.data.network.AudioApi;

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
public final class AppModule_ProvideAudioApiFactory implements Factory<AudioApi> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideAudioApiFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AudioApi get() {
    // Retrofit is fetched on every call before the module method runs. Whether it is the same
    // object each time depends on the provider passed to create.
    return provideAudioApi(module, retrofitProvider.get());
  }

  public static AppModule_ProvideAudioApiFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideAudioApiFactory(module, retrofitProvider);
  }

  public static AudioApi provideAudioApi(AppModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideAudioApi(retrofit));
  }
}
