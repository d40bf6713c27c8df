/*
 * Supplies a PlaylistAudioTopicDao. get() fetches the CacheDatabase from dbProvider and hands it
 * to RoomModule.providePlaylistAudioTopicDao, and a null result is rejected by the static helper.
 */
package com.quarivio.di;

import com.quarivio.data.room.CacheDatabase;
import com.quarivio.data.room.PlaylistAudioTopicDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RoomModule_ProvidePlaylistAudioTopicDaoFactory implements Factory<PlaylistAudioTopicDao> {
  private final RoomModule module;

  // Resolved afresh on every get() call; this class keeps neither the database nor the DAO.
  private final Provider<CacheDatabase> dbProvider;

  public RoomModule_ProvidePlaylistAudioTopicDaoFactory(RoomModule module,
      Provider<CacheDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public PlaylistAudioTopicDao get() {
    return providePlaylistAudioTopicDao(module, dbProvider.get());
  }

  public static RoomModule_ProvidePlaylistAudioTopicDaoFactory create(RoomModule module,
      Provider<CacheDatabase> dbProvider) {
    return new RoomModule_ProvidePlaylistAudioTopicDaoFactory(module, dbProvider);
  }

  public static PlaylistAudioTopicDao providePlaylistAudioTopicDao(RoomModule instance,
      CacheDatabase db) {
    // Throws NullPointerException when the module returns null, so a failed DAO lookup shows up at
    // injection time.
    return Preconditions.checkNotNullFromProvides(instance.providePlaylistAudioTopicDao(db));
  }
}
