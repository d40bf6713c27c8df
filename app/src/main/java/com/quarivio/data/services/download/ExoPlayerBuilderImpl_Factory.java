/*
 * Supplies ExoPlayerBuilderImpl instances built from an Activity and the Json serializer, each
 * resolved from its provider only when get() is called.
 */
package com.quarivio.data.services.download;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ExoPlayerBuilderImpl_Factory implements Factory<ExoPlayerBuilderImpl> {
  private final Provider<Activity> activityProvider;

  private final Provider<Json> jsonProvider;

  public ExoPlayerBuilderImpl_Factory(Provider<Activity> activityProvider,
      Provider<Json> jsonProvider) {
    this.activityProvider = activityProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public ExoPlayerBuilderImpl get() {
    // Nothing is cached here: two calls give two builders, each holding whatever the Activity and
    // Json providers return at that moment.
    return new ExoPlayerBuilderImpl(activityProvider.get(), jsonProvider.get());
  }

  public static ExoPlayerBuilderImpl_Factory create(Provider<Activity> activityProvider,
      Provider<Json> jsonProvider) {
    return new ExoPlayerBuilderImpl_Factory(activityProvider, jsonProvider);
  }
}
