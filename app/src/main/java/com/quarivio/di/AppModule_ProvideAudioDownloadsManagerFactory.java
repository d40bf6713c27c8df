/*
 * Binds DownloadsManager<Audio, Audio.Id> by passing a DownloadsManagerProvider into
 * AppModule.provideAudioDownloadsManager. The generic arguments fix the managed item type to Audio
 * and its key to Audio.Id. The DownloadsManagerProvider type is the one
 * DownloadsManagerProvider_Factory builds from Context, Json and AudioRepository.
 */
package com.quarivio.di;

import com.quarivio.data.services.download.DownloadsManagerProvider;
import com.quarivio.domain.model.Audio;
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
public final class AppModule_ProvideAudioDownloadsManagerFactory implements Factory<DownloadsManager<Audio, Audio.Id>> {
  private final AppModule module;

  // This is a Dagger Provider of a DownloadsManagerProvider, hence the doubled name; it is not the
  // provider object itself.
  private final Provider<DownloadsManagerProvider> providerProvider;

  public AppModule_ProvideAudioDownloadsManagerFactory(AppModule module,
      Provider<DownloadsManagerProvider> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public DownloadsManager<Audio, Audio.Id> get() {
    // The DownloadsManagerProvider is resolved on each call, and the module builds the manager
    // from it.
    return provideAudioDownloadsManager(module, providerProvider.get());
  }

  public static AppModule_ProvideAudioDownloadsManagerFactory create(AppModule module,
      Provider<DownloadsManagerProvider> providerProvider) {
    return new AppModule_ProvideAudioDownloadsManagerFactory(module, providerProvider);
  }

  public static DownloadsManager<Audio, Audio.Id> provideAudioDownloadsManager(AppModule instance,
      DownloadsManagerProvider provider) {
    // A null manager from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAudioDownloadsManager(provider));
  }
}
