/*
 * Supplies a ChatRoomDao. get() takes the CacheDatabase from dbProvider and calls
 * RoomModule.provideChatRoomDao with it, and the static helper rejects a null return.
 */
package com.quarivio.di;

import com.quarivio.data.room.CacheDatabase;
import com.quarivio.data.room.ChatRoomDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RoomModule_ProvideChatRoomDaoFactory implements Factory<ChatRoomDao> {
  private final RoomModule module;

  // Resolved on each get() call; the factory never stores a database instance itself.
  private final Provider<CacheDatabase> dbProvider;

  public RoomModule_ProvideChatRoomDaoFactory(RoomModule module,
      Provider<CacheDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ChatRoomDao get() {
    return provideChatRoomDao(module, dbProvider.get());
  }

  public static RoomModule_ProvideChatRoomDaoFactory create(RoomModule module,
      Provider<CacheDatabase> dbProvider) {
    return new RoomModule_ProvideChatRoomDaoFactory(module, dbProvider);
  }

  public static ChatRoomDao provideChatRoomDao(RoomModule instance, CacheDatabase db) {
    // Throws NullPointerException when provideChatRoomDao returns null, so injected code can rely
    // on a non-null DAO.
    return Preconditions.checkNotNullFromProvides(instance.provideChatRoomDao(db));
  }
}
