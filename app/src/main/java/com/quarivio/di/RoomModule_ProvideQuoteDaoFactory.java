/*
 * Supplies a QuoteDao by taking the CacheDatabase from dbProvider on each get() and passing it to
 * RoomModule.provideQuoteDao, with the static helper enforcing a non-null result.
 */
package com.quarivio.di;

import com.quarivio.data.room.CacheDatabase;
import com.quarivio.data.room.QuoteDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RoomModule_ProvideQuoteDaoFactory implements Factory<QuoteDao> {
  private final RoomModule module;

  // Resolved only when get() runs, so constructing the factory has no database side effect.
  private final Provider<CacheDatabase> dbProvider;

  public RoomModule_ProvideQuoteDaoFactory(RoomModule module, Provider<CacheDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public QuoteDao get() {
    return provideQuoteDao(module, dbProvider.get());
  }

  public static RoomModule_ProvideQuoteDaoFactory create(RoomModule module,
      Provider<CacheDatabase> dbProvider) {
    return new RoomModule_ProvideQuoteDaoFactory(module, dbProvider);
  }

  public static QuoteDao provideQuoteDao(RoomModule instance, CacheDatabase db) {
    // Throws NullPointerException if the module yields null instead of a QuoteDao.
    return Preconditions.checkNotNullFromProvides(instance.provideQuoteDao(db));
  }
}
