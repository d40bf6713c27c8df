/*
 * Supplies a PlaylistDao. get() obtains the CacheDatabase from dbProvider and calls
 * RoomModule.providePlaylistDao with it, and the static helper rejects a null return.
 */
package com.quarivio.di;

import com.quarivio.data.room.CacheDatabase;
import com.quarivio.data.room.PlaylistDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RoomModule_ProvidePlaylistDaoFactory implements Factory<PlaylistDao> {
  private final RoomModule module;

  // The provider defers the database request until a PlaylistDao is actually needed.
  private final Provider<CacheDatabase> dbProvider;

  public RoomModule_ProvidePlaylistDaoFactory(RoomModule module,
      Provider<CacheDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public PlaylistDao get() {
    return providePlaylistDao(module, dbProvider.get());
  }

  public static RoomModule_ProvidePlaylistDaoFactory create(RoomModule module,
      Provider<CacheDatabase> dbProvider) {
    return new RoomModule_ProvidePlaylistDaoFactory(module, dbProvider);
  }

  public static PlaylistDao providePlaylistDao(RoomModule instance, CacheDatabase db) {
    // A null DAO from providePlaylistDao raises NullPointerException here rather than reaching
    // callers.
    return Preconditions.checkNotNullFromProvides(instance.providePlaylistDao(db));
  }
}
