/*
 * Supplies ReviewManagerImpl instances to Dagger by combining an Activity and a Settings object
 * taken from two providers.
 */
package com.quarivio.data.services;

import android.app.Activity;

import com.quarivio.domain.other.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReviewManagerImpl_Factory implements Factory<ReviewManagerImpl> {
  private final Provider<Activity> activityProvider;

  private final Provider<Settings> settingsProvider;

  public ReviewManagerImpl_Factory(Provider<Activity> activityProvider,
      Provider<Settings> settingsProvider) {
    this.activityProvider = activityProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ReviewManagerImpl get() {
    // A fresh ReviewManagerImpl is built on every call. The Activity provider is queried before
    // the Settings provider, matching the constructor's parameter order.
    return new ReviewManagerImpl(activityProvider.get(), settingsProvider.get());
  }

  // This static entry point wraps the two providers without calling them.
  public static ReviewManagerImpl_Factory create(Provider<Activity> activityProvider,
      Provider<Settings> settingsProvider) {
    return new ReviewManagerImpl_Factory(activityProvider, settingsProvider);
  }
}
