/*
 * Builds a RevenueCatProductsServiceImpl for the Dagger graph from three providers: an Activity,
 * an EventBus and a NetworkDetector. The results go straight to its constructor. Only the
 * providers are stored, not their values, so each dependency is looked up only when get() runs.
 */
package com.quarivio.data.services;

import android.app.Activity;

import com.quarivio.domain.events.EventBus;
import com.quarivio.domain.other.NetworkDetector;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RevenueCatProductsServiceImpl_Factory implements Factory<RevenueCatProductsServiceImpl> {
  private final Provider<Activity> activityProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<NetworkDetector> networkDetectorProvider;

  public RevenueCatProductsServiceImpl_Factory(Provider<Activity> activityProvider,
      Provider<EventBus> eventBusProvider, Provider<NetworkDetector> networkDetectorProvider) {
    this.activityProvider = activityProvider;
    this.eventBusProvider = eventBusProvider;
    this.networkDetectorProvider = networkDetectorProvider;
  }

  @Override
  public RevenueCatProductsServiceImpl get() {
    // Each call constructs a new instance. The providers are asked in constructor-argument order,
    // activity first, and any reuse of the dependencies depends on what those providers return.
    return new RevenueCatProductsServiceImpl(activityProvider.get(), eventBusProvider.get(), networkDetectorProvider.get());
  }

  public static RevenueCatProductsServiceImpl_Factory create(Provider<Activity> activityProvider,
      Provider<EventBus> eventBusProvider, Provider<NetworkDetector> networkDetectorProvider) {
    return new RevenueCatProductsServiceImpl_Factory(activityProvider, eventBusProvider, networkDetectorProvider);
  }
}
