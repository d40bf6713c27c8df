/*
 * Supplies a UserAudioApi. Each get() call takes a Retrofit from retrofitProvider and passes it to
 * AppModule.provideUserAudioApi through the static helper, which rejects a null result.
 */
package com.quarivio.di;

import com.quarivio.data.network.UserAudioApi;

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
public final class AppModule_ProvideUserAudioApiFactory implements Factory<UserAudioApi> {
  private final AppModule module;

  // This is kept as a provider, not as a Retrofit, so building the factory does not request
  // Retrofit. It is resolved only when get() runs, once per call.
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideUserAudioApiFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserAudioApi get() {
    return provideUserAudioApi(module, retrofitProvider.get());
  }

  public static AppModule_ProvideUserAudioApiFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideUserAudioApiFactory(module, retrofitProvider);
  }

  public static UserAudioApi provideUserAudioApi(AppModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // injected code never sees a null API.
    return Preconditions.checkNotNullFromProvides(instance.provideUserAudioApi(retrofit));
  }
}
