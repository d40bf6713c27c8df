/*
 * Builds AdjustAnalytics for injection: each get call asks the held Application provider for a
 * value and passes it to a new AdjustAnalytics, so nothing is cached here.
 */
package com.quarivio.data.analytics;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AdjustAnalytics_Factory implements Factory<AdjustAnalytics> {
  private final Provider<Application> applicationProvider;

  public AdjustAnalytics_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AdjustAnalytics get() {
    // Building the object does not run AdjustAnalytics.initialize, so Adjust setup and idFlow
    // depend on that separate companion call.
    return new AdjustAnalytics(applicationProvider.get());
  }

  public static AdjustAnalytics_Factory create(Provider<Application> applicationProvider) {
    return new AdjustAnalytics_Factory(applicationProvider);
  }
}
