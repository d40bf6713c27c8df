/*
 * Supplies a User from UserModule.provideUser. The module is called on every get(), and a null
 * return is rejected.
 */
package com.quarivio.di;

import com.quarivio.domain.model.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserModule_ProvideUserFactory implements Factory<User> {
  private final UserModule module;

  public UserModule_ProvideUserFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public User get() {
    return provideUser(module);
  }

  public static UserModule_ProvideUserFactory create(UserModule module) {
    return new UserModule_ProvideUserFactory(module);
  }

  public static User provideUser(UserModule instance) {
    // The null check makes injection fail at this point, not at the first use of the User.
    return Preconditions.checkNotNullFromProvides(instance.provideUser());
  }
}
