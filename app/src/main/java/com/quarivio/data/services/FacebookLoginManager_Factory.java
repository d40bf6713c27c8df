/*
 * Creates `FacebookLoginManager` bound to a `ComponentActivity` supplied by a provider. Each `get`
 * reads the provider once and constructs a new manager around that activity.
 */
package com.quarivio.data.services;

import androidx.activity.ComponentActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FacebookLoginManager_Factory implements Factory<FacebookLoginManager> {
  private final Provider<ComponentActivity> activityProvider;

  public FacebookLoginManager_Factory(Provider<ComponentActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public FacebookLoginManager get() {
    return newInstance(activityProvider.get());
  }

  public static FacebookLoginManager_Factory create(
      Provider<ComponentActivity> activityProvider) {
    return new FacebookLoginManager_Factory(activityProvider);
  }

  // The manager holds whatever activity the provider returns at the moment `get` is called.
  public static FacebookLoginManager newInstance(ComponentActivity activity) {
    return new FacebookLoginManager(activity);
  }
}
