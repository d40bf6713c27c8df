/*
 * Dagger Factory for QuotesViewModel that holds one provider for each of the view model's nine
 * constructor parameters. Nothing is resolved until get is called. Each get call asks all nine
 * providers again and constructs a fresh view model, so this class keeps no instance of its own
 * between calls.
 */
package com.quarivio.presentation.features.quotes;

import com.quarivio.domain.events.EventBus;
import com.quarivio.domain.other.Settings;
import com.quarivio.domain.repositories.QuotesRepository;
import com.quarivio.domain.services.ProfileService;
import com.quarivio.domain.services.ShareService;
import com.quarivio.domain.services.StringResolver;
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
public final class QuotesViewModel_Factory implements Factory<QuotesViewModel> {
  // Supplies the raw user id string, which the view model's constructor receives under the UserID
  // name and wraps in User.Id.
  private final Provider<String> userIdProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<QuotesRepository> quotesRepositoryProvider;

  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<ShareService> shareServiceProvider;

  private final Provider<IntentHelper> intentHelperProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<NavigationRouter> navigationRouterProvider;

  // Stores the providers without calling them, so building the factory triggers no repository,
  // service or settings lookup.
  public QuotesViewModel_Factory(Provider<String> userIdProvider,
      Provider<Settings> settingsProvider, Provider<QuotesRepository> quotesRepositoryProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<StringResolver> stringResolverProvider, Provider<ShareService> shareServiceProvider,
      Provider<IntentHelper> intentHelperProvider, Provider<EventBus> eventBusProvider,
      Provider<NavigationRouter> navigationRouterProvider) {
    this.userIdProvider = userIdProvider;
    this.settingsProvider = settingsProvider;
    this.quotesRepositoryProvider = quotesRepositoryProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.stringResolverProvider = stringResolverProvider;
    this.shareServiceProvider = shareServiceProvider;
    this.intentHelperProvider = intentHelperProvider;
    this.eventBusProvider = eventBusProvider;
    this.navigationRouterProvider = navigationRouterProvider;
  }

  @Override
  public QuotesViewModel get() {
    // Arguments follow the view model's constructor order. Only userId is a String, so the type of
    // each other slot fixes its position. An exception from any provider's get propagates out of
    // this method, and no view model is built.
    return new QuotesViewModel(userIdProvider.get(), settingsProvider.get(), quotesRepositoryProvider.get(), profileServiceProvider.get(), stringResolverProvider.get(), shareServiceProvider.get(), intentHelperProvider.get(), eventBusProvider.get(), navigationRouterProvider.get());
  }

  // Static counterpart of the constructor, taking the same nine providers in the same order.
  public static QuotesViewModel_Factory create(Provider<String> userIdProvider,
      Provider<Settings> settingsProvider, Provider<QuotesRepository> quotesRepositoryProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<StringResolver> stringResolverProvider, Provider<ShareService> shareServiceProvider,
      Provider<IntentHelper> intentHelperProvider, Provider<EventBus> eventBusProvider,
      Provider<NavigationRouter> navigationRouterProvider) {
    return new QuotesViewModel_Factory(userIdProvider, settingsProvider, quotesRepositoryProvider, profileServiceProvider, stringResolverProvider, shareServiceProvider, intentHelperProvider, eventBusProvider, navigationRouterProvider);
  }
}
