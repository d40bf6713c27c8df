/*
 * Builds SettingsImpl around the Context from its provider, making a new instance on each get
 * call. The @Singleton on SettingsImpl is not applied here, so a single instance depends on the
 * caller caching the result.
 */
package com.quarivio.data.other;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SettingsImpl_Factory implements Factory<SettingsImpl> {
  private final Provider<Context> contextProvider;

  public SettingsImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsImpl get() {
    return new SettingsImpl(contextProvider.get());
  }

  public static SettingsImpl_Factory create(Provider<Context> contextProvider) {
    return new SettingsImpl_Factory(contextProvider);
  }
}
