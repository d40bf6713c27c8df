/*
 * Supplies a CreatorDao by fetching the CacheDatabase from dbProvider on each get() call and
 * passing it to RoomModule.provideCreatorDao, with a null result rejected.
 */
package com.quarivio.di;

import com.quarivio.data.room.CacheDatabase;
import com.quarivio.data.room.CreatorDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RoomModule_ProvideCreatorDaoFactory implements Factory<CreatorDao> {
  private final RoomModule module;

  private final Provider<CacheDatabase> dbProvider;

  public RoomModule_ProvideCreatorDaoFactory(RoomModule module,
      Provider<CacheDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public CreatorDao get() {
    return provideCreatorDao(module, dbProvider.get());
  }

  // Equivalent to the constructor; it stores the module and database provider without resolving
  // either.
  public static RoomModule_ProvideCreatorDaoFactory create(RoomModule module,
      Provider<CacheDatabase> dbProvider) {
    return new RoomModule_ProvideCreatorDaoFactory(module, dbProvider);
  }

  public static CreatorDao provideCreatorDao(RoomModule instance, CacheDatabase db) {
    // Callers holding a CacheDatabase can use this directly. A null DAO throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCreatorDao(db));
  }
}
