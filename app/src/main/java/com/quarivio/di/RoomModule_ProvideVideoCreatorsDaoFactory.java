/*
 * Supplies a VideoCreatorsDao. get() fetches the CacheDatabase from dbProvider and asks
 * RoomModule.provideVideoCreatorsDao for the DAO, and the static helper rejects a null result.
 */
package com.quarivio.di;

import com.quarivio.data.room.CacheDatabase;
import com.quarivio.data.room.VideoCreatorsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RoomModule_ProvideVideoCreatorsDaoFactory implements Factory<VideoCreatorsDao> {
  private final RoomModule module;

  // Held as a provider so each get() call resolves the database anew; no database reference is
  // stored in the factory.
  private final Provider<CacheDatabase> dbProvider;

  public RoomModule_ProvideVideoCreatorsDaoFactory(RoomModule module,
      Provider<CacheDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public VideoCreatorsDao get() {
    return provideVideoCreatorsDao(module, dbProvider.get());
  }

  public static RoomModule_ProvideVideoCreatorsDaoFactory create(RoomModule module,
      Provider<CacheDatabase> dbProvider) {
    return new RoomModule_ProvideVideoCreatorsDaoFactory(module, dbProvider);
  }

  public static VideoCreatorsDao provideVideoCreatorsDao(RoomModule instance, CacheDatabase db) {
    // A null from the module becomes a NullPointerException here, so injected code never holds a
    // null VideoCreatorsDao.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoCreatorsDao(db));
  }
}
