/*
 * Supplies a LikedVideosOrderDao. get() fetches the CacheDatabase from dbProvider and passes it to
 * RoomModule.provideLikedVOrderDao, and the static helper rejects a null result.
 */
package com.quarivio.di;

import com.quarivio.data.room.CacheDatabase;
import com.quarivio.data.room.LikedVideosOrderDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RoomModule_ProvideLikedVOrderDaoFactory implements Factory<LikedVideosOrderDao> {
  private final RoomModule module;

  // Resolved at each get() call, not in the constructor.
  private final Provider<CacheDatabase> dbProvider;

  public RoomModule_ProvideLikedVOrderDaoFactory(RoomModule module,
      Provider<CacheDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public LikedVideosOrderDao get() {
    // The factory name and module method use the short form LikedVOrder while the type is
    // LikedVideosOrderDao; renaming one side means keeping these calls in step.
    return provideLikedVOrderDao(module, dbProvider.get());
  }

  public static RoomModule_ProvideLikedVOrderDaoFactory create(RoomModule module,
      Provider<CacheDatabase> dbProvider) {
    return new RoomModule_ProvideLikedVOrderDaoFactory(module, dbProvider);
  }

  public static LikedVideosOrderDao provideLikedVOrderDao(RoomModule instance, CacheDatabase db) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLikedVOrderDao(db));
  }
}
