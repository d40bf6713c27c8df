/*
 * Publishes AppModule's application Context as the Context binding, going through the static
 * provideApplicationContext to call the module and reject null.
 */
package com.quarivio.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final AppModule module;

  // Only the module is kept, and the context is fetched anew from it on each get().
  public AppModule_ProvideApplicationContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideApplicationContext(module);
  }

  public static AppModule_ProvideApplicationContextFactory create(AppModule module) {
    return new AppModule_ProvideApplicationContextFactory(module);
  }

  public static Context provideApplicationContext(AppModule instance) {
    // A null from the module raises a NullPointerException, so dependents never get a null
    // Context.
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationContext());
  }
}
