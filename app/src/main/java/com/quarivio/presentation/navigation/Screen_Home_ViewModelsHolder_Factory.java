/*
 * Supplies Screen.Home.ViewModelsHolder objects from five Providers that are handed in once,
 * either at construction or through create. Each get call asks every provider for one value and
 * passes the values positionally into a new holder, in this order: event bus, home view model,
 * playlist builder, video topic builder, commute view model. Nothing is cached here, so two get
 * calls yield two holders. Whether the pieces inside those holders are shared depends only on what
 * each provider returns.
 */
package com.quarivio.presentation.navigation;

import com.quarivio.domain.events.EventBus;
import com.quarivio.presentation.features.discover.VideoTopicViewModel;
import com.quarivio.presentation.features.home.HomeViewModel;
import com.quarivio.presentation.features.home.commute.CommuteViewModel;
import com.quarivio.presentation.features.playlist.PlaylistViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class Screen_Home_ViewModelsHolder_Factory implements Factory<Screen.Home.ViewModelsHolder> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<HomeViewModel> homeViewModelProvider;

  // The playlist and video topic entries are providers of Builder types rather than of view
  // models, so the holder receives builders and not ready view models.
  private final Provider<PlaylistViewModel.Builder> playlistViewModelBuilderProvider;

  private final Provider<VideoTopicViewModel.Builder> videoTopicVideModelBuilderProvider;

  private final Provider<CommuteViewModel> commuteViewModelProvider;

  public Screen_Home_ViewModelsHolder_Factory(Provider<EventBus> eventBusProvider,
      Provider<HomeViewModel> homeViewModelProvider,
      Provider<PlaylistViewModel.Builder> playlistViewModelBuilderProvider,
      Provider<VideoTopicViewModel.Builder> videoTopicVideModelBuilderProvider,
      Provider<CommuteViewModel> commuteViewModelProvider) {
    this.eventBusProvider = eventBusProvider;
    this.homeViewModelProvider = homeViewModelProvider;
    this.playlistViewModelBuilderProvider = playlistViewModelBuilderProvider;
    this.videoTopicVideModelBuilderProvider = videoTopicVideModelBuilderProvider;
    this.commuteViewModelProvider = commuteViewModelProvider;
  }

  @Override
  public Screen.Home.ViewModelsHolder get() {
    // The providers are asked left to right, so the event bus is fetched first and the commute
    // view model last.
    return new Screen.Home.ViewModelsHolder(eventBusProvider.get(), homeViewModelProvider.get(), playlistViewModelBuilderProvider.get(), videoTopicVideModelBuilderProvider.get(), commuteViewModelProvider.get());
  }

  public static Screen_Home_ViewModelsHolder_Factory create(Provider<EventBus> eventBusProvider,
      Provider<HomeViewModel> homeViewModelProvider,
      Provider<PlaylistViewModel.Builder> playlistViewModelBuilderProvider,
      Provider<VideoTopicViewModel.Builder> videoTopicVideModelBuilderProvider,
      Provider<CommuteViewModel> commuteViewModelProvider) {
    return new Screen_Home_ViewModelsHolder_Factory(eventBusProvider, homeViewModelProvider, playlistViewModelBuilderProvider, videoTopicVideModelBuilderProvider, commuteViewModelProvider);
  }
}
