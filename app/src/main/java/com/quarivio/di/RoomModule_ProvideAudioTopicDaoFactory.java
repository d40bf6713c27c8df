/*
 * Supplies an AudioTopicDao. get() fetches the CacheDatabase from dbProvider and asks
 * RoomModule.provideAudioTopicDao for the DAO, and the static helper rejects a null result.
 */
package com.quarivio.di;

import com.quarivio.data.room.AudioTopicDao;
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
public final class RoomModule_ProvideAudioTopicDaoFactory implements Factory<AudioTopicDao> {
  private final RoomModule module;

  // The database is resolved through a provider at each get() call, so constructing this factory
  // does not itself request the CacheDatabase.
  private final Provider<CacheDatabase> dbProvider;

  public RoomModule_ProvideAudioTopicDaoFactory(RoomModule module,
      Provider<CacheDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public AudioTopicDao get() {
    return provideAudioTopicDao(module, dbProvider.get());
  }

  public static RoomModule_ProvideAudioTopicDaoFactory create(RoomModule module,
      Provider<CacheDatabase> dbProvider) {
    return new RoomModule_ProvideAudioTopicDaoFactory(module, dbProvider);
  }

  public static AudioTopicDao provideAudioTopicDao(RoomModule instance, CacheDatabase db) {
    // Throws NullPointerException if the module returns null for the DAO.
    return Preconditions.checkNotNullFromProvides(instance.provideAudioTopicDao(db));
  }
}
