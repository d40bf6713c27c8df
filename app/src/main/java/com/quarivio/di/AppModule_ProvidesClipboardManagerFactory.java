/*
 * Supplies the Android ClipboardManager by delegating straight to
 * AppModule.providesClipboardManager. That method takes no dependencies, so this factory holds
 * only the module.
 */
package com.quarivio.di;

import android.content.ClipboardManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvidesClipboardManagerFactory implements Factory<ClipboardManager> {
  private final AppModule module;

  public AppModule_ProvidesClipboardManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ClipboardManager get() {
    return providesClipboardManager(module);
  }

  public static AppModule_ProvidesClipboardManagerFactory create(AppModule module) {
    return new AppModule_ProvidesClipboardManagerFactory(module);
  }

  public static ClipboardManager providesClipboardManager(AppModule instance) {
    // A null ClipboardManager from the module causes a NullPointerException here, not a later
    // failure where it is used.
    return Preconditions.checkNotNullFromProvides(instance.providesClipboardManager());
  }
}
