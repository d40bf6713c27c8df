/*
 * Hands out a new FirebaseAnalytics on every get call; with no dependencies, the factory holds no
 * state at all.
 */
package com.quarivio.data.analytics;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FirebaseAnalytics_Factory implements Factory<FirebaseAnalytics> {
  public FirebaseAnalytics_Factory() {
  }

  @Override
  public FirebaseAnalytics get() {
    return new FirebaseAnalytics();
  }

  public static FirebaseAnalytics_Factory create() {
    return new FirebaseAnalytics_Factory();
  }
}
