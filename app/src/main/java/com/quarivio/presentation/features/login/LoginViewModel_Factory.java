/*
 * Creates LoginViewModel instances from five injected providers. The constructor only stores the
 * providers, and each get() call asks every provider for a value and passes the results to a new
 * LoginViewModel, so every call yields a separate view model.
 */
package com.quarivio.presentation.features.login;

import com.quarivio.data.services.FacebookLoginManager;
import com.quarivio.domain.events.EventBus;
import com.quarivio.domain.services.AuthService;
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
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  // Held unresolved, so no provider is queried until get() runs.
  private final Provider<EventBus> eventBusProvider;

  private final Provider<NavigationRouter> navigationRouterProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<FacebookLoginManager> facebookLoginManagerProvider;

  private final Provider<IntentHelper> intentHelperProvider;

  public LoginViewModel_Factory(Provider<EventBus> eventBusProvider,
      Provider<NavigationRouter> navigationRouterProvider,
      Provider<AuthService> authServiceProvider,
      Provider<FacebookLoginManager> facebookLoginManagerProvider,
      Provider<IntentHelper> intentHelperProvider) {
    this.eventBusProvider = eventBusProvider;
    this.navigationRouterProvider = navigationRouterProvider;
    this.authServiceProvider = authServiceProvider;
    this.facebookLoginManagerProvider = facebookLoginManagerProvider;
    this.intentHelperProvider = intentHelperProvider;
  }

  @Override
  public LoginViewModel get() {
    // The argument order must match LoginViewModel's constructor: event bus, navigation router,
    // auth service, Facebook login manager, then intent helper. Reordering providers of distinct
    // types would fail to compile, but the order here is what pairs each value with its parameter.
    return new LoginViewModel(eventBusProvider.get(), navigationRouterProvider.get(), authServiceProvider.get(), facebookLoginManagerProvider.get(), intentHelperProvider.get());
  }

  // Static entry point that is equivalent to calling the constructor directly; it queries no
  // provider.
  public static LoginViewModel_Factory create(Provider<EventBus> eventBusProvider,
      Provider<NavigationRouter> navigationRouterProvider,
      Provider<AuthService> authServiceProvider,
      Provider<FacebookLoginManager> facebookLoginManagerProvider,
      Provider<IntentHelper> intentHelperProvider) {
    return new LoginViewModel_Factory(eventBusProvider, navigationRouterProvider, authServiceProvider, facebookLoginManagerProvider, intentHelperProvider);
  }
}
