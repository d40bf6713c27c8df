/*
 * Supplies a PlaylistAudioLinkDao. get() takes the CacheDatabase from dbProvider and calls
 * RoomModule.providePlaylistAudioLinkDao with it, and the static helper enforces a non-null
 * result.
 */
package com.quarivio.di;

import com.quarivio.data.room.CacheDatabase;
import com.quarivio.data.room.PlaylistAudioLinkDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RoomModule_ProvidePlaylistAudioLinkDaoFactory implements Factory<PlaylistAudioLinkDao> {
  private final RoomModule module;

  // The database is fetched through this provider only when a DAO is requested, and again for each
  // request.
  private final Provider<CacheDatabase> dbProvider;

  public RoomModule_ProvidePlaylistAudioLinkDaoFactory(RoomModule module,
      Provider<CacheDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public PlaylistAudioLinkDao get() {
    return providePlaylistAudioLinkDao(module, dbProvider.get());
  }

  public static RoomModule_ProvidePlaylistAudioLinkDaoFactory create(RoomModule module,
      Provider<CacheDatabase> dbProvider) {
    return new RoomModule_ProvidePlaylistAudioLinkDaoFactory(module, dbProvider);
  }

  public static PlaylistAudioLinkDao providePlaylistAudioLinkDao(RoomModule instance,
      CacheDatabase db) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so injected
    // code always gets a DAO.
    return Preconditions.checkNotNullFromProvides(instance.providePlaylistAudioLinkDao(db));
  }
}
