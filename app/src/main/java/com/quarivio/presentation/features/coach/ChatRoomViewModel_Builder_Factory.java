/*
 * Supplies ChatRoomViewModel.Builder instances to Dagger: each get() takes one Initializer from
 * the held provider and wraps it in a new Builder.
 */
package com.quarivio.presentation.features.coach;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChatRoomViewModel_Builder_Factory implements Factory<ChatRoomViewModel.Builder> {
  private final Provider<ChatRoomViewModel.Initializer> initializerProvider;

  public ChatRoomViewModel_Builder_Factory(
      Provider<ChatRoomViewModel.Initializer> initializerProvider) {
    this.initializerProvider = initializerProvider;
  }

  @Override
  public ChatRoomViewModel.Builder get() {
    // A new Builder is made on every call; whether the Initializer is shared between calls depends
    // on how its provider is scoped.
    return new ChatRoomViewModel.Builder(initializerProvider.get());
  }

  public static ChatRoomViewModel_Builder_Factory create(
      Provider<ChatRoomViewModel.Initializer> initializerProvider) {
    return new ChatRoomViewModel_Builder_Factory(initializerProvider);
  }
}
