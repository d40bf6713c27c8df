/*
 * Supplies a String from UserModule.provideUserId. The module is called on each get() call, and a
 * null value is rejected.
 */
package com.quarivio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserModule_ProvideUserIdFactory implements Factory<String> {
  private final UserModule module;

  public UserModule_ProvideUserIdFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideUserId(module);
  }

  public static UserModule_ProvideUserIdFactory create(UserModule module) {
    return new UserModule_ProvideUserIdFactory(module);
  }

  public static String provideUserId(UserModule instance) {
    // Only null is rejected here; an empty string passes the check unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideUserId());
  }
}
