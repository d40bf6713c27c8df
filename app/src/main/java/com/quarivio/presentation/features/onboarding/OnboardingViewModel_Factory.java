/*
 * Supplies OnboardingViewModel instances to Dagger from four providers: the audio repository,
 * creator repository, event bus and navigation router. The constructor or the static create stores
 * the providers, and each get resolves them and builds a new view model.
 */
package com.quarivio.presentation.features.onboarding;

import com.quarivio.domain.events.EventBus;
import com.quarivio.domain.repositories.AudioRepository;
import com.quarivio.domain.repositories.CreatorRepository;
import com.quarivio.presentation.navigation.NavigationRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  private final Provider<AudioRepository> audioRepositoryProvider;

  private final Provider<CreatorRepository> creatorRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<NavigationRouter> navigationRouterProvider;

  public OnboardingViewModel_Factory(Provider<AudioRepository> audioRepositoryProvider,
      Provider<CreatorRepository> creatorRepositoryProvider, Provider<EventBus> eventBusProvider,
      Provider<NavigationRouter> navigationRouterProvider) {
    this.audioRepositoryProvider = audioRepositoryProvider;
    this.creatorRepositoryProvider = creatorRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.navigationRouterProvider = navigationRouterProvider;
  }

  @Override
  public OnboardingViewModel get() {
    // Resolves the four providers in constructor order on every call, so each call yields a
    // separate view model. Any sharing of dependencies depends on how the providers are bound.
    return new OnboardingViewModel(audioRepositoryProvider.get(), creatorRepositoryProvider.get(), eventBusProvider.get(), navigationRouterProvider.get());
  }

  public static OnboardingViewModel_Factory create(
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<CreatorRepository> creatorRepositoryProvider, Provider<EventBus> eventBusProvider,
      Provider<NavigationRouter> navigationRouterProvider) {
    // Only wraps the constructor, so it behaves exactly like new.
    return new OnboardingViewModel_Factory(audioRepositoryProvider, creatorRepositoryProvider, eventBusProvider, navigationRouterProvider);
  }
}
