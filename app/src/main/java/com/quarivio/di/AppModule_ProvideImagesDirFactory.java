/*
 * Provides the images directory as the File binding by calling AppModule.provideImagesDir through
 * the static helper and rejecting null.
 */
package com.quarivio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideImagesDirFactory implements Factory<File> {
  private final AppModule module;

  public AppModule_ProvideImagesDirFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public File get() {
    return provideImagesDir(module);
  }

  public static AppModule_ProvideImagesDirFactory create(AppModule module) {
    return new AppModule_ProvideImagesDirFactory(module);
  }

  public static File provideImagesDir(AppModule instance) {
    // A module returning null fails here with a NullPointerException, and the directory is
    // obtained again on each get().
    return Preconditions.checkNotNullFromProvides(instance.provideImagesDir());
  }
}
