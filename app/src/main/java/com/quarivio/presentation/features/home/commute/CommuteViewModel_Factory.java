/*
 * Supplies CommuteViewModel instances by keeping one Provider for each of its five constructor
 * parameters: the audio player view model, the profile service, settings, the event bus and the
 * navigation router. Nothing is resolved until get(). That method calls each provider once and
 * passes the results by position.
 */
package com.quarivio.presentation.features.home.commute;

import com.quarivio.domain.events.EventBus;
import com.quarivio.domain.other.Settings;
import com.quarivio.domain.services.ProfileService;
import com.quarivio.presentation.features.mediaplayers.AudioPlayerViewModel;
import com.quarivio.presentation.navigation.NavigationRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CommuteViewModel_Factory implements Factory<CommuteViewModel> {
  private final Provider<AudioPlayerViewModel> audioPlayerViewModelProvider;

  private final Provider<ProfileService> profileServiceProvider;

  // Settings holds the stored commute duration, which each new view model reads when it starts.
  private final Provider<Settings> settingsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<NavigationRouter> navigationRouterProvider;

  public CommuteViewModel_Factory(Provider<AudioPlayerViewModel> audioPlayerViewModelProvider,
      Provider<ProfileService> profileServiceProvider, Provider<Settings> settingsProvider,
      Provider<EventBus> eventBusProvider, Provider<NavigationRouter> navigationRouterProvider) {
    this.audioPlayerViewModelProvider = audioPlayerViewModelProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.settingsProvider = settingsProvider;
    this.eventBusProvider = eventBusProvider;
    this.navigationRouterProvider = navigationRouterProvider;
  }

  @Override
  public CommuteViewModel get() {
    // Each call builds a new CommuteViewModel. Its init blocks launch coroutines that read the
    // saved commute duration and build a playlist, so every call here starts that work. The five
    // provider results go in constructor order.
    return new CommuteViewModel(audioPlayerViewModelProvider.get(), profileServiceProvider.get(), settingsProvider.get(), eventBusProvider.get(), navigationRouterProvider.get());
  }

  // Same as calling the constructor; it only passes the providers on.
  public static CommuteViewModel_Factory create(
      Provider<AudioPlayerViewModel> audioPlayerViewModelProvider,
      Provider<ProfileService> profileServiceProvider, Provider<Settings> settingsProvider,
      Provider<EventBus> eventBusProvider, Provider<NavigationRouter> navigationRouterProvider) {
    return new CommuteViewModel_Factory(audioPlayerViewModelProvider, profileServiceProvider, settingsProvider, eventBusProvider, navigationRouterProvider);
  }
}
