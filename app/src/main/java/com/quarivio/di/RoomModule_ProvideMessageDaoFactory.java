/*
 * Supplies a MessageDao. get() obtains the CacheDatabase from dbProvider and asks
 * RoomModule.provideMessageDao for the DAO, and the static helper rejects a null return.
 */
package com.quarivio.di;

import com.quarivio.data.room.CacheDatabase;
import com.quarivio.data.room.MessageDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RoomModule_ProvideMessageDaoFactory implements Factory<MessageDao> {
  private final RoomModule module;

  // A provider keeps the database lookup lazy, so it happens only when get() runs and repeats on
  // each call.
  private final Provider<CacheDatabase> dbProvider;

  public RoomModule_ProvideMessageDaoFactory(RoomModule module,
      Provider<CacheDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public MessageDao get() {
    return provideMessageDao(module, dbProvider.get());
  }

  public static RoomModule_ProvideMessageDaoFactory create(RoomModule module,
      Provider<CacheDatabase> dbProvider) {
    return new RoomModule_ProvideMessageDaoFactory(module, dbProvider);
  }

  public static MessageDao provideMessageDao(RoomModule instance, CacheDatabase db) {
    // A null MessageDao from the module becomes a NullPointerException here instead of at a later
    // query.
    return Preconditions.checkNotNullFromProvides(instance.provideMessageDao(db));
  }
}
