/*
 * Creates SubscribeViewModel instances for dependency injection from ten stored providers, one per
 * constructor parameter. The constructor or the static create method captures the providers, and
 * get resolves each one and calls the view model constructor. No provider is resolved until get
 * runs, so dependencies are fetched only when a view model is requested.
 */
package com.quarivio.presentation.features.subscribe;

import com.quarivio.domain.config.RemoteConfig;
import com.quarivio.domain.events.EventBus;
import com.quarivio.domain.other.Settings;
import com.quarivio.domain.repositories.AudioRepository;
import com.quarivio.domain.services.ChatService;
import com.quarivio.domain.services.ProductsService;
import com.quarivio.domain.services.ProfileService;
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
public final class SubscribeViewModel_Factory implements Factory<SubscribeViewModel> {
  // The fields follow the same order as the SubscribeViewModel constructor parameters, which keeps
  // the positional call in get easy to check.
  private final Provider<ProductsService> productsServiceProvider;

  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<IntentHelper> intentHelperProvider;

  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<ChatService> chatServiceProvider;

  private final Provider<AudioRepository> audioRepositoryProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<NavigationRouter> navigationRouterProvider;

  // The providers are only stored here; none of them is resolved yet.
  public SubscribeViewModel_Factory(Provider<ProductsService> productsServiceProvider,
      Provider<ProfileService> profileServiceProvider, Provider<IntentHelper> intentHelperProvider,
      Provider<StringResolver> stringResolverProvider, Provider<ChatService> chatServiceProvider,
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<Settings> settingsProvider,
      Provider<EventBus> eventBusProvider, Provider<NavigationRouter> navigationRouterProvider) {
    this.productsServiceProvider = productsServiceProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.intentHelperProvider = intentHelperProvider;
    this.stringResolverProvider = stringResolverProvider;
    this.chatServiceProvider = chatServiceProvider;
    this.audioRepositoryProvider = audioRepositoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.settingsProvider = settingsProvider;
    this.eventBusProvider = eventBusProvider;
    this.navigationRouterProvider = navigationRouterProvider;
  }

  @Override
  public SubscribeViewModel get() {
    // The arguments are positional and must follow the constructor's order: products, profile,
    // intent helper, string resolver, chat, audio repository, remote config, settings, event bus,
    // navigation router. The profile service is used only by the view model's init block, and the
    // event bus and router go to the base class. No instance is cached, so each call builds a new
    // view model.
    return new SubscribeViewModel(productsServiceProvider.get(), profileServiceProvider.get(), intentHelperProvider.get(), stringResolverProvider.get(), chatServiceProvider.get(), audioRepositoryProvider.get(), remoteConfigProvider.get(), settingsProvider.get(), eventBusProvider.get(), navigationRouterProvider.get());
  }

  // Does the same as the constructor, giving callers a static entry point that takes the same
  // provider list.
  public static SubscribeViewModel_Factory create(Provider<ProductsService> productsServiceProvider,
      Provider<ProfileService> profileServiceProvider, Provider<IntentHelper> intentHelperProvider,
      Provider<StringResolver> stringResolverProvider, Provider<ChatService> chatServiceProvider,
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<Settings> settingsProvider,
      Provider<EventBus> eventBusProvider, Provider<NavigationRouter> navigationRouterProvider) {
    return new SubscribeViewModel_Factory(productsServiceProvider, profileServiceProvider, intentHelperProvider, stringResolverProvider, chatServiceProvider, audioRepositoryProvider, remoteConfigProvider, settingsProvider, eventBusProvider, navigationRouterProvider);
  }
}
