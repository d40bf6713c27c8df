/*
 * A Dagger Factory for LikedAudiosViewModel with the same two inputs as the downloaded-audios
 * factory: the audio player view model and AudioViewModel.Initializer. The constructor only keeps
 * both providers, and create is a static form of it.
 */
package com.quarivio.presentation.features.library.likes;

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
public final class LikedAudiosViewModel_Factory implements Factory<LikedAudiosViewModel> {
  private final Provider<AudioPlayerViewModel> audioPlayerViewModelProvider;

  private final Provider<AudioViewModel.Initializer> initializerProvider;

  public LikedAudiosViewModel_Factory(Provider<AudioPlayerViewModel> audioPlayerViewModelProvider,
      Provider<AudioViewModel.Initializer> initializerProvider) {
    this.audioPlayerViewModelProvider = audioPlayerViewModelProvider;
    this.initializerProvider = initializerProvider;
  }

  @Override
  public LikedAudiosViewModel get() {
    // Resolves both providers on each call and builds a new LikedAudiosViewModel, with the player
    // first and the initializer second.
    return new LikedAudiosViewModel(audioPlayerViewModelProvider.get(), initializerProvider.get());
  }

  public static LikedAudiosViewModel_Factory create(
      Provider<AudioPlayerViewModel> audioPlayerViewModelProvider,
      Provider<AudioViewModel.Initializer> initializerProvider) {
    return new LikedAudiosViewModel_Factory(audioPlayerViewModelProvider, initializerProvider);
  }
}
