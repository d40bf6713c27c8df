/*
 * Builds `AlarmScheduler` instances from four providers: settings, audio repository, application
 * context and event bus. `get` pulls one value from each provider and hands them to `newInstance`,
 * which calls the constructor.
 */
package com.quarivio.data.scheduler;

import android.content.Context;

import com.quarivio.domain.events.EventBus;
import com.quarivio.domain.other.Settings;
import com.quarivio.domain.repositories.AudioRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AlarmScheduler_Factory implements Factory<AlarmScheduler> {
  private final Provider<Settings> settingsProvider;

  private final Provider<AudioRepository> audioRepositoryProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<EventBus> eventBusProvider;

  public AlarmScheduler_Factory(Provider<Settings> settingsProvider,
      Provider<AudioRepository> audioRepositoryProvider, Provider<Context> appContextProvider,
      Provider<EventBus> eventBusProvider) {
    this.settingsProvider = settingsProvider;
    this.audioRepositoryProvider = audioRepositoryProvider;
    this.appContextProvider = appContextProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public AlarmScheduler get() {
    // A new scheduler is constructed on every call. Whether its dependencies are shared depends on
    // the providers given to `create`.
    return newInstance(settingsProvider.get(), audioRepositoryProvider.get(), appContextProvider.get(), eventBusProvider.get());
  }

  public static AlarmScheduler_Factory create(Provider<Settings> settingsProvider,
      Provider<AudioRepository> audioRepositoryProvider, Provider<Context> appContextProvider,
      Provider<EventBus> eventBusProvider) {
    return new AlarmScheduler_Factory(settingsProvider, audioRepositoryProvider, appContextProvider, eventBusProvider);
  }

  // Argument order must match the `AlarmScheduler` constructor exactly; `get` passes the provider
  // values in that same order.
  public static AlarmScheduler newInstance(Settings settings, AudioRepository audioRepository,
      Context appContext, EventBus eventBus) {
    return new AlarmScheduler(settings, audioRepository, appContext, eventBus);
  }
}
