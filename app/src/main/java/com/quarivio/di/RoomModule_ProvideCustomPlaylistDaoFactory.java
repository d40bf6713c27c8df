/*
 * Supplies a CustomPlaylistDao. get() obtains the CacheDatabase from dbProvider and hands it to
 * RoomModule.provideCustomPlaylistDao, and the static helper enforces a non-null result.
 */
package com.quarivio.di;

import com.quarivio.data.room.CacheDatabase;
import com.quarivio.data.room.CustomPlaylistDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RoomModule_ProvideCustomPlaylistDaoFactory implements Factory<CustomPlaylistDao> {
  private final RoomModule module;

  // The provider defers the database lookup until get() runs, and it repeats the lookup on every
  // call.
  private final Provider<CacheDatabase> dbProvider;

  public RoomModule_ProvideCustomPlaylistDaoFactory(RoomModule module,
      Provider<CacheDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public CustomPlaylistDao get() {
    return provideCustomPlaylistDao(module, dbProvider.get());
  }

  public static RoomModule_ProvideCustomPlaylistDaoFactory create(RoomModule module,
      Provider<CacheDatabase> dbProvider) {
    return new RoomModule_ProvideCustomPlaylistDaoFactory(module, dbProvider);
  }

  public static CustomPlaylistDao provideCustomPlaylistDao(RoomModule instance, CacheDatabase db) {
    // checkNotNullFromProvides turns a null DAO from the module into a NullPointerException at
    // this point.
    return Preconditions.checkNotNullFromProvides(instance.provideCustomPlaylistDao(db));
  }
}
