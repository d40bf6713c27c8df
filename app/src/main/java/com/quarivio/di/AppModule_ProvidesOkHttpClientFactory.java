/*
 * Supplies an OkHttpClient by calling AppModule.providesOkHttpClient with no inputs. Each get()
 * repeats that call, and no client is kept here.
 */
package com.quarivio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  public AppModule_ProvidesOkHttpClientFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return providesOkHttpClient(module);
  }

  public static AppModule_ProvidesOkHttpClientFactory create(AppModule module) {
    return new AppModule_ProvidesOkHttpClientFactory(module);
  }

  public static OkHttpClient providesOkHttpClient(AppModule instance) {
    // Rejects a null client with NullPointerException before it reaches injected code.
    return Preconditions.checkNotNullFromProvides(instance.providesOkHttpClient());
  }
}
