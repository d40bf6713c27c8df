/*
 * Builds PlaylistInfoRequester objects from four providers: the creator, playlist and audio
 * repositories and a downloads manager. Each get call fetches one value from every provider, in
 * that order, and hands them positionally to a new requester. Nothing is kept between calls, so
 * any sharing comes only from the providers.
 */
package com.quarivio.presentation.other;

import com.quarivio.domain.model.Audio;
import com.quarivio.domain.repositories.AudioRepository;
import com.quarivio.domain.repositories.CreatorRepository;
import com.quarivio.domain.repositories.PlaylistRepository;
import com.quarivio.domain.services.DownloadsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PlaylistInfoRequester_Factory implements Factory<PlaylistInfoRequester> {
  private final Provider<CreatorRepository> creatorRepositoryProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<AudioRepository> audioRepositoryProvider;

  // The downloads manager is typed for Audio items keyed by Audio.Id, so only a provider of
  // exactly DownloadsManager<Audio, Audio.Id> fits here.
  private final Provider<DownloadsManager<Audio, Audio.Id>> downloadsManagerProvider;

  public PlaylistInfoRequester_Factory(Provider<CreatorRepository> creatorRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<DownloadsManager<Audio, Audio.Id>> downloadsManagerProvider) {
    this.creatorRepositoryProvider = creatorRepositoryProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.audioRepositoryProvider = audioRepositoryProvider;
    this.downloadsManagerProvider = downloadsManagerProvider;
  }

  @Override
  public PlaylistInfoRequester get() {
    // The providers are asked again on every call, so a provider that builds fresh values gives
    // each requester its own instances.
    return new PlaylistInfoRequester(creatorRepositoryProvider.get(), playlistRepositoryProvider.get(), audioRepositoryProvider.get(), downloadsManagerProvider.get());
  }

  // This is the static counterpart of the constructor and takes the same four providers in the
  // same order.
  public static PlaylistInfoRequester_Factory create(
      Provider<CreatorRepository> creatorRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<DownloadsManager<Audio, Audio.Id>> downloadsManagerProvider) {
    return new PlaylistInfoRequester_Factory(creatorRepositoryProvider, playlistRepositoryProvider, audioRepositoryProvider, downloadsManagerProvider);
  }
}
