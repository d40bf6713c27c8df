/*
 * Supplies NetworkDetectorImpl, passing the Context from the held provider into a new instance on
 * each get call.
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
public final class NetworkDetectorImpl_Factory implements Factory<NetworkDetectorImpl> {
  private final Provider<Context> appContextProvider;

  public NetworkDetectorImpl_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public NetworkDetectorImpl get() {
    // The provider binding decides which Context arrives here; the field name alone does not
    // enforce one kind.
    return new NetworkDetectorImpl(appContextProvider.get());
  }

  public static NetworkDetectorImpl_Factory create(Provider<Context> appContextProvider) {
    return new NetworkDetectorImpl_Factory(appContextProvider);
  }
}
