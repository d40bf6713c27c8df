/*
 * Supplies PrefsCredentialsRepositoryImpl by taking a Context from its provider at each get call
 * and passing it to a new instance; the factory holds nothing but that provider.
 */
package com.quarivio.data.repositories;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PrefsCredentialsRepositoryImpl_Factory implements Factory<PrefsCredentialsRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public PrefsCredentialsRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PrefsCredentialsRepositoryImpl get() {
    return new PrefsCredentialsRepositoryImpl(contextProvider.get());
  }

  // A static shortcut with the same effect as the public constructor.
  public static PrefsCredentialsRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new PrefsCredentialsRepositoryImpl_Factory(contextProvider);
  }
}
