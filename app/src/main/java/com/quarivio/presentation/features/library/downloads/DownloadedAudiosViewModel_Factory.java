/*
 * A Dagger Factory that builds a DownloadedAudiosViewModel from two providers, one for the audio
 * player view model and one for AudioViewModel.Initializer. The constructor only keeps the
 * providers, and nothing is fetched until get() is called. create is a static shorthand for the
 * constructor.
 */
package com.quarivio.presentation.features.library.downloads;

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
public final class DownloadedAudiosViewModel_Factory implements Factory<DownloadedAudiosViewModel> {
  private final Provider<AudioPlayerViewModel> audioPlayerViewModelProvider;

  private final Provider<AudioViewModel.Initializer> initializerProvider;

  public DownloadedAudiosViewModel_Factory(
      Provider<AudioPlayerViewModel> audioPlayerViewModelProvider,
      Provider<AudioViewModel.Initializer> initializerProvider) {
    this.audioPlayerViewModelProvider = audioPlayerViewModelProvider;
    this.initializerProvider = initializerProvider;
  }

  @Override
  public DownloadedAudiosViewModel get() {
    // Every call asks each provider again and constructs a new view model, passing the player
    // first and the initializer second, in the constructor's order.
    return new DownloadedAudiosViewModel(audioPlayerViewModelProvider.get(), initializerProvider.get());
  }

  public static DownloadedAudiosViewModel_Factory create(
      Provider<AudioPlayerViewModel> audioPlayerViewModelProvider,
      Provider<AudioViewModel.Initializer> initializerProvider) {
    return new DownloadedAudiosViewModel_Factory(audioPlayerViewModelProvider, initializerProvider);
  }
}
