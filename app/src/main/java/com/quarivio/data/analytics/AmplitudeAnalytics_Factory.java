/*
 * Supplies AmplitudeAnalytics, taking the Application from the held provider at each get call
 * rather than at construction, so every call yields a fresh object.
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
public final class AmplitudeAnalytics_Factory implements Factory<AmplitudeAnalytics> {
  private final Provider<Application> applicationProvider;

  public AmplitudeAnalytics_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AmplitudeAnalytics get() {
    return new AmplitudeAnalytics(applicationProvider.get());
  }

  // A static entry point with the same effect as the public constructor; it only forwards its
  // argument.
  public static AmplitudeAnalytics_Factory create(Provider<Application> applicationProvider) {
    return new AmplitudeAnalytics_Factory(applicationProvider);
  }
}
