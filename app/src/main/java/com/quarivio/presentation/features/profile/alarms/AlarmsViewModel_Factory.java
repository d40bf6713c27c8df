/*
 * Creates AlarmsViewModel instances on demand. Nine Provider fields are stored when the factory is
 * built, and each get() call reads one value from every provider and passes them, in declaration
 * order, to a new AlarmsViewModel. The factory keeps no other state, so calling get() twice makes
 * two view models. Whether those view models share dependencies depends only on what the providers
 * return.
 */
package com.quarivio.presentation.features.profile.alarms;

import com.quarivio.domain.events.EventBus;
import com.quarivio.domain.model.Audio;
import com.quarivio.domain.other.Settings;
import com.quarivio.domain.repositories.AudioRepository;
import com.quarivio.domain.repositories.SearchService;
import com.quarivio.domain.scheduler.Scheduler;
import com.quarivio.domain.services.DownloadsManager;
import com.quarivio.domain.services.ProfileService;
import com.quarivio.presentation.navigation.NavigationRouter;
import com.quarivio.presentation.other.IntentHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Suppresses the listed warning categories for the whole class; runtime behaviour is unaffected.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AlarmsViewModel_Factory implements Factory<AlarmsViewModel> {
  private final Provider<SearchService> searchServiceProvider;

  private final Provider<AudioRepository> audioRepositoryProvider;

  // The provider keeps the full generic type DownloadsManager<Audio, Audio.Id>, so get() returns
  // it already typed for audio items and the call site needs no cast.
  private final Provider<DownloadsManager<Audio, Audio.Id>> downloadsManagerProvider;

  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<IntentHelper> intentHelperProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<NavigationRouter> navigationRouterProvider;

  // Assignment only: no provider is invoked here, so dependencies stay unresolved until get() is
  // called.
  public AlarmsViewModel_Factory(Provider<SearchService> searchServiceProvider,
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<DownloadsManager<Audio, Audio.Id>> downloadsManagerProvider,
      Provider<ProfileService> profileServiceProvider, Provider<Scheduler> schedulerProvider,
      Provider<Settings> settingsProvider, Provider<IntentHelper> intentHelperProvider,
      Provider<EventBus> eventBusProvider, Provider<NavigationRouter> navigationRouterProvider) {
    this.searchServiceProvider = searchServiceProvider;
    this.audioRepositoryProvider = audioRepositoryProvider;
    this.downloadsManagerProvider = downloadsManagerProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.schedulerProvider = schedulerProvider;
    this.settingsProvider = settingsProvider;
    this.intentHelperProvider = intentHelperProvider;
    this.eventBusProvider = eventBusProvider;
    this.navigationRouterProvider = navigationRouterProvider;
  }

  @Override
  public AlarmsViewModel get() {
    // Each provider is asked once per call, left to right. If a provider is null or throws,
    // construction stops and no view model is returned.
    return new AlarmsViewModel(searchServiceProvider.get(), audioRepositoryProvider.get(), downloadsManagerProvider.get(), profileServiceProvider.get(), schedulerProvider.get(), settingsProvider.get(), intentHelperProvider.get(), eventBusProvider.get(), navigationRouterProvider.get());
  }

  // Equivalent to the public constructor: returns a new factory over the given providers without
  // calling any of them.
  public static AlarmsViewModel_Factory create(Provider<SearchService> searchServiceProvider,
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<DownloadsManager<Audio, Audio.Id>> downloadsManagerProvider,
      Provider<ProfileService> profileServiceProvider, Provider<Scheduler> schedulerProvider,
      Provider<Settings> settingsProvider, Provider<IntentHelper> intentHelperProvider,
      Provider<EventBus> eventBusProvider, Provider<NavigationRouter> navigationRouterProvider) {
    return new AlarmsViewModel_Factory(searchServiceProvider, audioRepositoryProvider, downloadsManagerProvider, profileServiceProvider, schedulerProvider, settingsProvider, intentHelperProvider, eventBusProvider, navigationRouterProvider);
  }
}
