/*
 * A Dagger Factory that produces CustomPlaylistViewModel.Builder, the nested Builder class, not
 * the view model itself. It stores providers for the audio player view model and
 * AudioViewModel.Initializer and hands both to the Builder's constructor.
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
public final class CustomPlaylistViewModel_Builder_Factory implements Factory<CustomPlaylistViewModel.Builder> {
  private final Provider<AudioPlayerViewModel> audioPlayerViewModelProvider;

  private final Provider<AudioViewModel.Initializer> initializerProvider;

  public CustomPlaylistViewModel_Builder_Factory(
      Provider<AudioPlayerViewModel> audioPlayerViewModelProvider,
      Provider<AudioViewModel.Initializer> initializerProvider) {
    this.audioPlayerViewModelProvider = audioPlayerViewModelProvider;
    this.initializerProvider = initializerProvider;
  }

  @Override
  public CustomPlaylistViewModel.Builder get() {
    // Each get() returns a new Builder made from fresh provider results, with the player first and
    // the initializer second.
    return new CustomPlaylistViewModel.Builder(audioPlayerViewModelProvider.get(), initializerProvider.get());
  }

  public static CustomPlaylistViewModel_Builder_Factory create(
      Provider<AudioPlayerViewModel> audioPlayerViewModelProvider,
      Provider<AudioViewModel.Initializer> initializerProvider) {
    return new CustomPlaylistViewModel_Builder_Factory(audioPlayerViewModelProvider, initializerProvider);
  }
}
