/*
 * Makes ActivityModule's ComponentActivity available through Dagger. Its get() routes through the
 * static provideComponentActivity, so a caller already holding the module can skip the factory
 * object.
 */
package com.quarivio.di;

import androidx.activity.ComponentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActivityModule_ProvideComponentActivityFactory implements Factory<ComponentActivity> {
  private final ActivityModule module;

  public ActivityModule_ProvideComponentActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public ComponentActivity get() {
    return provideComponentActivity(module);
  }

  public static ActivityModule_ProvideComponentActivityFactory create(ActivityModule module) {
    return new ActivityModule_ProvideComponentActivityFactory(module);
  }

  public static ComponentActivity provideComponentActivity(ActivityModule instance) {
    // A null from the module fails here with a NullPointerException instead of being handed on to
    // dependents.
    return Preconditions.checkNotNullFromProvides(instance.provideComponentActivity());
  }
}
