/*
 * A Dagger Factory for PlaylistsViewModel that takes a plain String user id along with the
 * AudioViewModel.Initializer and audio player view model providers. Construction stores the three
 * providers, get() resolves them, and create is a static alias of the constructor.
 */
package com.quarivio.presentation.features.library.playlists;

import com.quarivio.presentation.features.common.AudioViewModel;
import com.quarivio.presentation.features.mediaplayers.AudioPlayerViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PlaylistsViewModel_Factory implements Factory<PlaylistsViewModel> {
  // This String is read again on each get(), so every new view model takes whatever value the
  // binding supplies at that moment.
  private final Provider<String> userIdProvider;

  private final Provider<AudioViewModel.Initializer> initializerProvider;

  private final Provider<AudioPlayerViewModel> audioPlayerViewModelProvider;

  public PlaylistsViewModel_Factory(Provider<String> userIdProvider,
      Provider<AudioViewModel.Initializer> initializerProvider,
      Provider<AudioPlayerViewModel> audioPlayerViewModelProvider) {
    this.userIdProvider = userIdProvider;
    this.initializerProvider = initializerProvider;
    this.audioPlayerViewModelProvider = audioPlayerViewModelProvider;
  }

  @Override
  public PlaylistsViewModel get() {
    return new PlaylistsViewModel(userIdProvider.get(), initializerProvider.get(), audioPlayerViewModelProvider.get());
  }

  public static PlaylistsViewModel_Factory create(Provider<String> userIdProvider,
      Provider<AudioViewModel.Initializer> initializerProvider,
      Provider<AudioPlayerViewModel> audioPlayerViewModelProvider) {
    return new PlaylistsViewModel_Factory(userIdProvider, initializerProvider, audioPlayerViewModelProvider);
  }
}
