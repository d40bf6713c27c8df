/*
 * Supplies a VideoDao. get() takes the CacheDatabase from dbProvider and calls
 * RoomModule.provideVideoDao with it, and the static helper enforces a non-null result.
 */
package com.quarivio.di;

import com.quarivio.data.room.CacheDatabase;
import com.quarivio.data.room.VideoDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RoomModule_ProvideVideoDaoFactory implements Factory<VideoDao> {
  private final RoomModule module;

  // The database is requested through this provider only at get() time, and again on every call.
  private final Provider<CacheDatabase> dbProvider;

  public RoomModule_ProvideVideoDaoFactory(RoomModule module, Provider<CacheDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public VideoDao get() {
    return provideVideoDao(module, dbProvider.get());
  }

  public static RoomModule_ProvideVideoDaoFactory create(RoomModule module,
      Provider<CacheDatabase> dbProvider) {
    return new RoomModule_ProvideVideoDaoFactory(module, dbProvider);
  }

  public static VideoDao provideVideoDao(RoomModule instance, CacheDatabase db) {
    // Throws NullPointerException when provideVideoDao returns null, so the failure appears at
    // injection.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoDao(db));
  }
}
