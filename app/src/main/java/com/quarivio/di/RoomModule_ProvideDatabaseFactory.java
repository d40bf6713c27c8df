/*
 * Supplies the CacheDatabase. get() obtains an Android Context from contextProvider and passes it
 * to RoomModule.provideDatabase, and the static helper rejects a null result. The DAO factories
 * shown here each take a Provider<CacheDatabase> as their input.
 */
package com.quarivio.di;

import android.content.Context;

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
public final class RoomModule_ProvideDatabaseFactory implements Factory<CacheDatabase> {
  private final RoomModule module;

  // Which Context arrives is decided by the graph binding; this factory only forwards it.
  private final Provider<Context> contextProvider;

  public RoomModule_ProvideDatabaseFactory(RoomModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CacheDatabase get() {
    return provideDatabase(module, contextProvider.get());
  }

  public static RoomModule_ProvideDatabaseFactory create(RoomModule module,
      Provider<Context> contextProvider) {
    return new RoomModule_ProvideDatabaseFactory(module, contextProvider);
  }

  public static CacheDatabase provideDatabase(RoomModule instance, Context context) {
    // Rejects a null database with NullPointerException, so the DAO providers never receive null
    // from here.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(context));
  }
}
