/*
 * Supplies PlaylistViewModel.Builder instances for dependency injection by holding two providers
 * and querying both each time a builder is requested. Nothing is cached, so every get call returns
 * a new Builder, and whether its dependencies are shared depends only on the providers passed in.
 */
package com.quarivio.presentation.features.playlist;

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
public final class PlaylistViewModel_Builder_Factory implements Factory<PlaylistViewModel.Builder> {
  private final Provider<AudioPlayerViewModel> audioPlayerViewModelProvider;

  private final Provider<AudioViewModel.Initializer> initializerProvider;

  public PlaylistViewModel_Builder_Factory(
      Provider<AudioPlayerViewModel> audioPlayerViewModelProvider,
      Provider<AudioViewModel.Initializer> initializerProvider) {
    this.audioPlayerViewModelProvider = audioPlayerViewModelProvider;
    this.initializerProvider = initializerProvider;
  }

  @Override
  public PlaylistViewModel.Builder get() {
    // Each call invokes both providers, audio player view model first, matching the Builder
    // constructor's argument order.
    return new PlaylistViewModel.Builder(audioPlayerViewModelProvider.get(), initializerProvider.get());
  }

  public static PlaylistViewModel_Builder_Factory create(
      Provider<AudioPlayerViewModel> audioPlayerViewModelProvider,
      Provider<AudioViewModel.Initializer> initializerProvider) {
    return new PlaylistViewModel_Builder_Factory(audioPlayerViewModelProvider, initializerProvider);
  }
}
