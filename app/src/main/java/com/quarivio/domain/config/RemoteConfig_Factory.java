/*
 * Supplies RemoteConfig to Dagger: each get call takes an Activity from the provider at that
 * moment and builds a new RemoteConfig from it.
 */
package com.quarivio.domain.config;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RemoteConfig_Factory implements Factory<RemoteConfig> {
  private final Provider<Activity> activityProvider;

  public RemoteConfig_Factory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public RemoteConfig get() {
    // The provider is read per call, so this factory keeps no Activity.
    return new RemoteConfig(activityProvider.get());
  }

  public static RemoteConfig_Factory create(Provider<Activity> activityProvider) {
    return new RemoteConfig_Factory(activityProvider);
  }
}
