/*
 * Supplies a FollowedPlaylistDao. get() fetches the CacheDatabase from dbProvider and calls
 * RoomModule.provideFollowedPlaylistDao with it, and the static helper rejects a null return.
 */
package com.quarivio.di;

import com.quarivio.data.room.CacheDatabase;
import com.quarivio.data.room.FollowedPlaylistDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RoomModule_ProvideFollowedPlaylistDaoFactory implements Factory<FollowedPlaylistDao> {
  private final RoomModule module;

  // The database comes through a provider, so nothing is resolved until get() is called, and it is
  // resolved again on each call.
  private final Provider<CacheDatabase> dbProvider;

  public RoomModule_ProvideFollowedPlaylistDaoFactory(RoomModule module,
      Provider<CacheDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public FollowedPlaylistDao get() {
    return provideFollowedPlaylistDao(module, dbProvider.get());
  }

  public static RoomModule_ProvideFollowedPlaylistDaoFactory create(RoomModule module,
      Provider<CacheDatabase> dbProvider) {
    return new RoomModule_ProvideFollowedPlaylistDaoFactory(module, dbProvider);
  }

  public static FollowedPlaylistDao provideFollowedPlaylistDao(RoomModule instance,
      CacheDatabase db) {
    // Throws NullPointerException when the module gives back null instead of a
    // FollowedPlaylistDao.
    return Preconditions.checkNotNullFromProvides(instance.provideFollowedPlaylistDao(db));
  }
}
