/*
 * Supplies the DownloadsManager typed to Video items keyed by Video.Id. get() obtains a
 * DownloadsManagerProvider from its provider and passes it to
 * AppModule.provideVideoDownloadsManager, and the static helper rejects a null result.
 */
package com.quarivio.di;

import com.quarivio.data.services.download.DownloadsManagerProvider;
import com.quarivio.domain.model.Video;
import com.quarivio.domain.services.DownloadsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideVideoDownloadsManagerFactory implements Factory<DownloadsManager<Video, Video.Id>> {
  private final AppModule module;

  // This field provides the DownloadsManagerProvider dependency, and it is resolved afresh on
  // every get() call rather than when the factory is built.
  private final Provider<DownloadsManagerProvider> providerProvider;

  public AppModule_ProvideVideoDownloadsManagerFactory(AppModule module,
      Provider<DownloadsManagerProvider> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public DownloadsManager<Video, Video.Id> get() {
    // The declared return type fixes the generic arguments, so callers receive
    // DownloadsManager<Video, Video.Id> without a cast.
    return provideVideoDownloadsManager(module, providerProvider.get());
  }

  public static AppModule_ProvideVideoDownloadsManagerFactory create(AppModule module,
      Provider<DownloadsManagerProvider> providerProvider) {
    return new AppModule_ProvideVideoDownloadsManagerFactory(module, providerProvider);
  }

  public static DownloadsManager<Video, Video.Id> provideVideoDownloadsManager(AppModule instance,
      DownloadsManagerProvider provider) {
    // Throws NullPointerException when the module returns null, so the injected manager is never
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoDownloadsManager(provider));
  }
}
