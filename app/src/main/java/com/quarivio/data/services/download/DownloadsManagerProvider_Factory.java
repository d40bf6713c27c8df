/*
 * Constructs DownloadsManagerProvider objects from an Android Context, the Json serializer and the
 * AudioRepository. The object built here is what AppModule_ProvideAudioDownloadsManagerFactory
 * passes into AppModule to obtain the audio DownloadsManager, so this factory sits one step before
 * that binding.
 */
package com.quarivio.data.services.download;

import android.content.Context;

import com.quarivio.domain.repositories.AudioRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DownloadsManagerProvider_Factory implements Factory<DownloadsManagerProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<AudioRepository> audioRepositoryProvider;

  public DownloadsManagerProvider_Factory(Provider<Context> contextProvider,
      Provider<Json> jsonProvider, Provider<AudioRepository> audioRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.jsonProvider = jsonProvider;
    this.audioRepositoryProvider = audioRepositoryProvider;
  }

  @Override
  public DownloadsManagerProvider get() {
    // Dependencies are pulled on each call in constructor order (context, json, audio repository),
    // and a new DownloadsManagerProvider is returned every time.
    return new DownloadsManagerProvider(contextProvider.get(), jsonProvider.get(), audioRepositoryProvider.get());
  }

  public static DownloadsManagerProvider_Factory create(Provider<Context> contextProvider,
      Provider<Json> jsonProvider, Provider<AudioRepository> audioRepositoryProvider) {
    return new DownloadsManagerProvider_Factory(contextProvider, jsonProvider, audioRepositoryProvider);
  }
}
