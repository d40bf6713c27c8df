/*
 * Builds DeleteAccountViewModel instances for dependency injection. The constructor or create
 * stores one Provider per dependency, and each get() call pulls a value from every provider and
 * passes them to a new view model. Nothing is built until get() runs, so the dependencies are
 * resolved lazily, once per call.
 */
package com.quarivio.presentation.features.profile;

import com.quarivio.data.services.FacebookLoginManager;
import com.quarivio.domain.events.EventBus;
import com.quarivio.domain.services.AuthService;
import com.quarivio.presentation.navigation.NavigationRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeleteAccountViewModel_Factory implements Factory<DeleteAccountViewModel> {
  // The five provider fields are final and set only in the constructor, so a factory always builds
  // from the same sources.
  private final Provider<ProfileViewModel> profileViewModelProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<FacebookLoginManager> facebookLoginManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<NavigationRouter> navigationRouterProvider;

  public DeleteAccountViewModel_Factory(Provider<ProfileViewModel> profileViewModelProvider,
      Provider<AuthService> authServiceProvider,
      Provider<FacebookLoginManager> facebookLoginManagerProvider,
      Provider<EventBus> eventBusProvider, Provider<NavigationRouter> navigationRouterProvider) {
    this.profileViewModelProvider = profileViewModelProvider;
    this.authServiceProvider = authServiceProvider;
    this.facebookLoginManagerProvider = facebookLoginManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.navigationRouterProvider = navigationRouterProvider;
  }

  @Override
  public DeleteAccountViewModel get() {
    // Arguments follow the view model's constructor order. A null provider stored earlier fails
    // here with a NullPointerException, not when the factory is constructed.
    return new DeleteAccountViewModel(profileViewModelProvider.get(), authServiceProvider.get(), facebookLoginManagerProvider.get(), eventBusProvider.get(), navigationRouterProvider.get());
  }

  public static DeleteAccountViewModel_Factory create(
      Provider<ProfileViewModel> profileViewModelProvider,
      Provider<AuthService> authServiceProvider,
      Provider<FacebookLoginManager> facebookLoginManagerProvider,
      Provider<EventBus> eventBusProvider, Provider<NavigationRouter> navigationRouterProvider) {
    // Returns a new factory holding the given providers, with no checks or caching.
    return new DeleteAccountViewModel_Factory(profileViewModelProvider, authServiceProvider, facebookLoginManagerProvider, eventBusProvider, navigationRouterProvider);
  }
}
