/*
 * Builds AudioPlayerViewModel objects for Dagger by asking the stored Initializer provider for a
 * value on each request and passing it to the view model's constructor.
 */
package com.quarivio.presentation.features.mediaplayers;

import com.quarivio.presentation.features.common.AudioViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AudioPlayerViewModel_Factory implements Factory<AudioPlayerViewModel> {
  private final Provider<AudioViewModel.Initializer> initializerProvider;

  public AudioPlayerViewModel_Factory(Provider<AudioViewModel.Initializer> initializerProvider) {
    this.initializerProvider = initializerProvider;
  }

  @Override
  public AudioPlayerViewModel get() {
    // Each call constructs a new view model, and the provider is queried at this moment, not when
    // the factory is created.
    return new AudioPlayerViewModel(initializerProvider.get());
  }

  public static AudioPlayerViewModel_Factory create(
      Provider<AudioViewModel.Initializer> initializerProvider) {
    return new AudioPlayerViewModel_Factory(initializerProvider);
  }
}
