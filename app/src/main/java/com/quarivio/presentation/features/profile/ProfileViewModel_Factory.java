/*
 * Supplies ProfileViewModel instances. Ten Provider fields are captured once, by the constructor
 * or by create, and each get() call asks every provider for a value and hands the results to a new
 * ProfileViewModel. The first eight values fill the view model's own dependencies. The last two,
 * the event bus and the navigation router, are passed on to its BaseViewModel base. No instance is
 * kept between calls, so any sharing depends on what the providers themselves return.
 */
package com.quarivio.presentation.features.profile;

import com.quarivio.data.services.FacebookLoginManager;
import com.quarivio.data.services.SupportMessenger;
import com.quarivio.domain.config.RemoteConfig;
import com.quarivio.domain.events.EventBus;
import com.quarivio.domain.services.AuthService;
import com.quarivio.domain.services.ProductsService;
import com.quarivio.domain.services.ProfileService;
import com.quarivio.presentation.navigation.NavigationRouter;
import com.quarivio.presentation.other.IntentHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Silences the unchecked, rawtypes and two Kotlin-internal inspections for this class only; it
 * changes no runtime behaviour.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  // Fields are declared in the same order as the ProfileViewModel constructor parameters, which
  // keeps get() easy to check against it.
  private final Provider<CameraViewModel> cameraViewModelProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<ProductsService> productsServiceProvider;

  private final Provider<FacebookLoginManager> facebookLoginManagerProvider;

  private final Provider<IntentHelper> intentHelperProvider;

  private final Provider<SupportMessenger> supportMessengerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<NavigationRouter> navigationRouterProvider;

  // Stores the providers without calling them, so building the factory never builds a view model
  // or any of its dependencies.
  public ProfileViewModel_Factory(Provider<CameraViewModel> cameraViewModelProvider,
      Provider<AuthService> authServiceProvider, Provider<ProfileService> profileServiceProvider,
      Provider<ProductsService> productsServiceProvider,
      Provider<FacebookLoginManager> facebookLoginManagerProvider,
      Provider<IntentHelper> intentHelperProvider,
      Provider<SupportMessenger> supportMessengerProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<EventBus> eventBusProvider,
      Provider<NavigationRouter> navigationRouterProvider) {
    this.cameraViewModelProvider = cameraViewModelProvider;
    this.authServiceProvider = authServiceProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.productsServiceProvider = productsServiceProvider;
    this.facebookLoginManagerProvider = facebookLoginManagerProvider;
    this.intentHelperProvider = intentHelperProvider;
    this.supportMessengerProvider = supportMessengerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.eventBusProvider = eventBusProvider;
    this.navigationRouterProvider = navigationRouterProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Providers are called left to right, so any work a provider does happens in parameter order.
    // Each call yields a fresh view model whose init block starts collecting the user, plan and
    // membership flows.
    return new ProfileViewModel(cameraViewModelProvider.get(), authServiceProvider.get(), profileServiceProvider.get(), productsServiceProvider.get(), facebookLoginManagerProvider.get(), intentHelperProvider.get(), supportMessengerProvider.get(), remoteConfigProvider.get(), eventBusProvider.get(), navigationRouterProvider.get());
  }

  // Static shortcut that returns a new factory over the same ten providers; nothing is validated
  // or cached.
  public static ProfileViewModel_Factory create(Provider<CameraViewModel> cameraViewModelProvider,
      Provider<AuthService> authServiceProvider, Provider<ProfileService> profileServiceProvider,
      Provider<ProductsService> productsServiceProvider,
      Provider<FacebookLoginManager> facebookLoginManagerProvider,
      Provider<IntentHelper> intentHelperProvider,
      Provider<SupportMessenger> supportMessengerProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<EventBus> eventBusProvider,
      Provider<NavigationRouter> navigationRouterProvider) {
    return new ProfileViewModel_Factory(cameraViewModelProvider, authServiceProvider, profileServiceProvider, productsServiceProvider, facebookLoginManagerProvider, intentHelperProvider, supportMessengerProvider, remoteConfigProvider, eventBusProvider, navigationRouterProvider);
  }
}
