/*
 * Builds the CreatorApi binding from the Retrofit provider by way of AppModule.provideCreatorApi,
 * with a Dagger null check on the module's result.
 */
package com.quarivio.di;

import com.quarivio.data.network.CreatorApi;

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
public final class AppModule_ProvideCreatorApiFactory implements Factory<CreatorApi> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideCreatorApiFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CreatorApi get() {
    // Retrofit is resolved first and then handed to the module. If the Retrofit provider fails, no
    // CreatorApi is made.
    return provideCreatorApi(module, retrofitProvider.get());
  }

  // This is the static route to a factory; it stores the arguments without touching them.
  public static AppModule_ProvideCreatorApiFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideCreatorApiFactory(module, retrofitProvider);
  }

  public static CreatorApi provideCreatorApi(AppModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideCreatorApi(retrofit));
  }
}
