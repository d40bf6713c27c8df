/*
 * Builds SpecialOfferViewModel instances from three injected providers. The providers are stored
 * at construction. Each get call resolves all three and passes them to the view model constructor
 * in its order: products service, event bus, navigation router.
 */
package com.quarivio.presentation.features.subscribe;

import com.quarivio.domain.events.EventBus;
import com.quarivio.domain.services.ProductsService;
import com.quarivio.presentation.navigation.NavigationRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SpecialOfferViewModel_Factory implements Factory<SpecialOfferViewModel> {
  private final Provider<ProductsService> productsServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<NavigationRouter> navRouterProvider;

  public SpecialOfferViewModel_Factory(Provider<ProductsService> productsServiceProvider,
      Provider<EventBus> eventBusProvider, Provider<NavigationRouter> navRouterProvider) {
    this.productsServiceProvider = productsServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.navRouterProvider = navRouterProvider;
  }

  @Override
  public SpecialOfferViewModel get() {
    // Nothing is cached here, so every call builds a new view model from whatever the providers
    // return at that moment.
    return new SpecialOfferViewModel(productsServiceProvider.get(), eventBusProvider.get(), navRouterProvider.get());
  }

  public static SpecialOfferViewModel_Factory create(
      Provider<ProductsService> productsServiceProvider, Provider<EventBus> eventBusProvider,
      Provider<NavigationRouter> navRouterProvider) {
    return new SpecialOfferViewModel_Factory(productsServiceProvider, eventBusProvider, navRouterProvider);
  }
}
