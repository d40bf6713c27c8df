/*
 * Builds DiscoverViewModel through the Dagger Factory interface from four stored providers. Each
 * get call resolves all four and runs the constructor, so the factory itself holds no view model
 * between calls. The create method matches the constructor.
 */
package com.quarivio.presentation.features.discover;

import com.quarivio.domain.repositories.SearchService;
import com.quarivio.domain.repositories.VideoRepository;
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
public final class DiscoverViewModel_Factory implements Factory<DiscoverViewModel> {
  private final Provider<AudioPlayerViewModel> audioPlayerViewModelProvider;

  private final Provider<VideoRepository> videoRepositoryProvider;

  private final Provider<SearchService> searchServiceProvider;

  // The view model's constructor hands this initializer to the AudioViewModel base class, together
  // with DiscoverState.Initial.
  private final Provider<AudioViewModel.Initializer> initializerProvider;

  public DiscoverViewModel_Factory(Provider<AudioPlayerViewModel> audioPlayerViewModelProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<AudioViewModel.Initializer> initializerProvider) {
    this.audioPlayerViewModelProvider = audioPlayerViewModelProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.searchServiceProvider = searchServiceProvider;
    this.initializerProvider = initializerProvider;
  }

  @Override
  public DiscoverViewModel get() {
    // The arguments follow the Kotlin constructor's order. The view model's init block runs during
    // this call, so building one starts collecting subscribed topics and queues a search for
    // popular audios.
    return new DiscoverViewModel(audioPlayerViewModelProvider.get(), videoRepositoryProvider.get(), searchServiceProvider.get(), initializerProvider.get());
  }

  public static DiscoverViewModel_Factory create(
      Provider<AudioPlayerViewModel> audioPlayerViewModelProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<AudioViewModel.Initializer> initializerProvider) {
    // Gives the same result as calling the constructor with these providers.
    return new DiscoverViewModel_Factory(audioPlayerViewModelProvider, videoRepositoryProvider, searchServiceProvider, initializerProvider);
  }
}
