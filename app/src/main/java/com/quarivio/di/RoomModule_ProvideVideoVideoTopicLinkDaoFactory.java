/*
 * Supplies a VideoVideoTopicLinkDao. Each get() call obtains the CacheDatabase from dbProvider and
 * hands it to RoomModule.provideVideoVideoTopicLinkDao, and the static helper rejects a null
 * return.
 */
package com.quarivio.di;

import com.quarivio.data.room.CacheDatabase;
import com.quarivio.data.room.VideoVideoTopicLinkDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RoomModule_ProvideVideoVideoTopicLinkDaoFactory implements Factory<VideoVideoTopicLinkDao> {
  private final RoomModule module;

  // Resolved on every get() call; the factory stores only the provider, never the database itself.
  private final Provider<CacheDatabase> dbProvider;

  public RoomModule_ProvideVideoVideoTopicLinkDaoFactory(RoomModule module,
      Provider<CacheDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public VideoVideoTopicLinkDao get() {
    return provideVideoVideoTopicLinkDao(module, dbProvider.get());
  }

  public static RoomModule_ProvideVideoVideoTopicLinkDaoFactory create(RoomModule module,
      Provider<CacheDatabase> dbProvider) {
    return new RoomModule_ProvideVideoVideoTopicLinkDaoFactory(module, dbProvider);
  }

  public static VideoVideoTopicLinkDao provideVideoVideoTopicLinkDao(RoomModule instance,
      CacheDatabase db) {
    // Callers already holding a CacheDatabase can call this directly. Either path throws
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoVideoTopicLinkDao(db));
  }
}
