/*
 * Supplies a VideoTopicDao. get() fetches the CacheDatabase from dbProvider and passes it to
 * RoomModule.provideVideoTopicDao, and a null result is rejected by the static helper.
 */
package com.quarivio.di;

import com.quarivio.data.room.CacheDatabase;
import com.quarivio.data.room.VideoTopicDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RoomModule_ProvideVideoTopicDaoFactory implements Factory<VideoTopicDao> {
  private final RoomModule module;

  // The provider keeps the database lookup lazy, so building this factory never requests a
  // CacheDatabase.
  private final Provider<CacheDatabase> dbProvider;

  public RoomModule_ProvideVideoTopicDaoFactory(RoomModule module,
      Provider<CacheDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public VideoTopicDao get() {
    return provideVideoTopicDao(module, dbProvider.get());
  }

  public static RoomModule_ProvideVideoTopicDaoFactory create(RoomModule module,
      Provider<CacheDatabase> dbProvider) {
    return new RoomModule_ProvideVideoTopicDaoFactory(module, dbProvider);
  }

  public static VideoTopicDao provideVideoTopicDao(RoomModule instance, CacheDatabase db) {
    // A null VideoTopicDao from the module throws NullPointerException here instead of failing
    // later at a query.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoTopicDao(db));
  }
}
