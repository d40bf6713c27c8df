/*
 * Supplies a LikedAudiosOrderDao by taking the CacheDatabase from dbProvider on each get() and
 * passing it to RoomModule.provideLikedAudiosOrderDao, with the static helper enforcing a non-null
 * result.
 */
package com.quarivio.di;

import com.quarivio.data.room.CacheDatabase;
import com.quarivio.data.room.LikedAudiosOrderDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RoomModule_ProvideLikedAudiosOrderDaoFactory implements Factory<LikedAudiosOrderDao> {
  private final RoomModule module;

  // Held as a provider, so creating this factory does not itself request the database.
  private final Provider<CacheDatabase> dbProvider;

  public RoomModule_ProvideLikedAudiosOrderDaoFactory(RoomModule module,
      Provider<CacheDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public LikedAudiosOrderDao get() {
    return provideLikedAudiosOrderDao(module, dbProvider.get());
  }

  public static RoomModule_ProvideLikedAudiosOrderDaoFactory create(RoomModule module,
      Provider<CacheDatabase> dbProvider) {
    return new RoomModule_ProvideLikedAudiosOrderDaoFactory(module, dbProvider);
  }

  public static LikedAudiosOrderDao provideLikedAudiosOrderDao(RoomModule instance,
      CacheDatabase db) {
    // A null from provideLikedAudiosOrderDao raises NullPointerException here, so a missing DAO
    // fails at injection, not at first query.
    return Preconditions.checkNotNullFromProvides(instance.provideLikedAudiosOrderDao(db));
  }
}
