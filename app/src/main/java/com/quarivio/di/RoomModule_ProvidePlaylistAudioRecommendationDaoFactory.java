/*
 * Supplies a PlaylistAudioRecommendationDao. Each get() call pulls the CacheDatabase from
 * dbProvider and passes it to RoomModule.providePlaylistAudioRecommendationDao, and the static
 * helper rejects a null result.
 */
package com.quarivio.di;

import com.quarivio.data.room.CacheDatabase;
import com.quarivio.data.room.PlaylistAudioRecommendationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RoomModule_ProvidePlaylistAudioRecommendationDaoFactory implements Factory<PlaylistAudioRecommendationDao> {
  private final RoomModule module;

  // Held as a provider rather than a database, so the factory can be built before any
  // CacheDatabase is requested.
  private final Provider<CacheDatabase> dbProvider;

  public RoomModule_ProvidePlaylistAudioRecommendationDaoFactory(RoomModule module,
      Provider<CacheDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public PlaylistAudioRecommendationDao get() {
    return providePlaylistAudioRecommendationDao(module, dbProvider.get());
  }

  public static RoomModule_ProvidePlaylistAudioRecommendationDaoFactory create(RoomModule module,
      Provider<CacheDatabase> dbProvider) {
    return new RoomModule_ProvidePlaylistAudioRecommendationDaoFactory(module, dbProvider);
  }

  public static PlaylistAudioRecommendationDao providePlaylistAudioRecommendationDao(
      RoomModule instance, CacheDatabase db) {
    // Callers that already have a CacheDatabase can use this static method directly. A null DAO
    // throws NullPointerException either way.
    return Preconditions.checkNotNullFromProvides(instance.providePlaylistAudioRecommendationDao(db));
  }
}
