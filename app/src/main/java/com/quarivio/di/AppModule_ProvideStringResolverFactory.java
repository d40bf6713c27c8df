/*
 * Supplies the StringResolver binding by asking AppModule for it through the static
 * provideStringResolver, with a null check on the result.
 */
package com.quarivio.di;

import com.quarivio.domain.services.StringResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideStringResolverFactory implements Factory<StringResolver> {
  private final AppModule module;

  public AppModule_ProvideStringResolverFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public StringResolver get() {
    return provideStringResolver(module);
  }

  public static AppModule_ProvideStringResolverFactory create(AppModule module) {
    return new AppModule_ProvideStringResolverFactory(module);
  }

  public static StringResolver provideStringResolver(AppModule instance) {
    // A null resolver from the module throws a NullPointerException, and the module is queried
    // again on every get().
    return Preconditions.checkNotNullFromProvides(instance.provideStringResolver());
  }
}
