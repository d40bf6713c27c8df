/*
 * Dagger Factory for SelfUpdateViewModel that keeps five providers and resolves them only inside
 * get. Each get call builds a new view model, and its init starts collecting the update flow. As a
 * result, every instance this factory hands out watches for updates on its own.
 */
package com.quarivio.presentation.features.selfupdate;

import com.quarivio.domain.config.RemoteConfig;
import com.quarivio.domain.events.EventBus;
import com.quarivio.domain.other.Settings;
import com.quarivio.presentation.navigation.NavigationRouter;
import com.quarivio.presentation.other.IntentHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SelfUpdateViewModel_Factory implements Factory<SelfUpdateViewModel> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<IntentHelper> intentHelperProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<NavigationRouter> navRouterProvider;

  // Stores the providers unchanged, so nothing is resolved here.
  public SelfUpdateViewModel_Factory(Provider<RemoteConfig> remoteConfigProvider,
      Provider<Settings> settingsProvider, Provider<IntentHelper> intentHelperProvider,
      Provider<EventBus> eventBusProvider, Provider<NavigationRouter> navRouterProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.settingsProvider = settingsProvider;
    this.intentHelperProvider = intentHelperProvider;
    this.eventBusProvider = eventBusProvider;
    this.navRouterProvider = navRouterProvider;
  }

  @Override
  public SelfUpdateViewModel get() {
    // The remote config is passed only to the constructor. The view model reads its update flow in
    // init and keeps no field for it.
    return new SelfUpdateViewModel(remoteConfigProvider.get(), settingsProvider.get(), intentHelperProvider.get(), eventBusProvider.get(), navRouterProvider.get());
  }

  // Static counterpart of the constructor, taking the same five providers in the same order.
  public static SelfUpdateViewModel_Factory create(Provider<RemoteConfig> remoteConfigProvider,
      Provider<Settings> settingsProvider, Provider<IntentHelper> intentHelperProvider,
      Provider<EventBus> eventBusProvider, Provider<NavigationRouter> navRouterProvider) {
    return new SelfUpdateViewModel_Factory(remoteConfigProvider, settingsProvider, intentHelperProvider, eventBusProvider, navRouterProvider);
  }
}
