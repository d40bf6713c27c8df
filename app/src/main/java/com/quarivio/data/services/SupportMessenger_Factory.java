/*
 * Produces SupportMessenger instances by fetching a ProfileService and a User from their providers
 * and passing both to the constructor.
 */
package com.quarivio.data.services;

import com.quarivio.domain.model.User;
import com.quarivio.domain.services.ProfileService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SupportMessenger_Factory implements Factory<SupportMessenger> {
  private final Provider<ProfileService> profileServiceProvider;

  // The User is resolved like any other dependency, so the messenger gets whatever User the
  // provider returns when get() runs, not when this factory is made.
  private final Provider<User> userProvider;

  public SupportMessenger_Factory(Provider<ProfileService> profileServiceProvider,
      Provider<User> userProvider) {
    this.profileServiceProvider = profileServiceProvider;
    this.userProvider = userProvider;
  }

  @Override
  public SupportMessenger get() {
    return new SupportMessenger(profileServiceProvider.get(), userProvider.get());
  }

  public static SupportMessenger_Factory create(Provider<ProfileService> profileServiceProvider,
      Provider<User> userProvider) {
    return new SupportMessenger_Factory(profileServiceProvider, userProvider);
  }
}
