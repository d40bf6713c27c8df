/*
 * Exposes AppModule's kotlinx.serialization Json instance to the graph. Its get() goes through
 * provideJson, which calls the module and throws a NullPointerException on a null result.
 */
package com.quarivio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.serialization.json.Json;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideJsonFactory implements Factory<Json> {
  private final AppModule module;

  public AppModule_ProvideJsonFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Json get() {
    // No instance is kept here, so whether one Json is shared depends on how the graph wraps this
    // factory.
    return provideJson(module);
  }

  public static AppModule_ProvideJsonFactory create(AppModule module) {
    return new AppModule_ProvideJsonFactory(module);
  }

  public static Json provideJson(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideJson());
  }
}
