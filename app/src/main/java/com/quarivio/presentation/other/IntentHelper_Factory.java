/*
 * Builds IntentHelper objects from a ComponentActivity provider. Each get call asks that provider
 * for the activity again and wraps it in a new helper, and create is a static shortcut for the
 * constructor.
 */
package com.quarivio.presentation.other;

import androidx.activity.ComponentActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class IntentHelper_Factory implements Factory<IntentHelper> {
  private final Provider<ComponentActivity> activityProvider;

  public IntentHelper_Factory(Provider<ComponentActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public IntentHelper get() {
    return new IntentHelper(activityProvider.get());
  }

  public static IntentHelper_Factory create(Provider<ComponentActivity> activityProvider) {
    return new IntentHelper_Factory(activityProvider);
  }
}
