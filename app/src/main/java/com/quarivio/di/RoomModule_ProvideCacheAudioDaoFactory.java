/*
 * Supplies an AudioDao. get() pulls the CacheDatabase from dbProvider and passes it to
 * RoomModule.provideCacheAudioDao, whose result must be non-null.
 */
package com.quarivio.di;

import com.quarivio.data.room.AudioDao;
import com.quarivio.data.room.CacheDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RoomModule_ProvideCacheAudioDaoFactory implements Factory<AudioDao> {
  private final RoomModule module;

  // Held as a provider so the database is only asked for when an AudioDao is actually requested.
  private final Provider<CacheDatabase> dbProvider;

  public RoomModule_ProvideCacheAudioDaoFactory(RoomModule module,
      Provider<CacheDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public AudioDao get() {
    return provideCacheAudioDao(module, dbProvider.get());
  }

  public static RoomModule_ProvideCacheAudioDaoFactory create(RoomModule module,
      Provider<CacheDatabase> dbProvider) {
    return new RoomModule_ProvideCacheAudioDaoFactory(module, dbProvider);
  }

  public static AudioDao provideCacheAudioDao(RoomModule instance, CacheDatabase db) {
    // A null DAO from the module becomes a NullPointerException here rather than at a query site.
    return Preconditions.checkNotNullFromProvides(instance.provideCacheAudioDao(db));
  }
}
