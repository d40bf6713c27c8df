/*
 * Assembles `ChatServiceImpl` from seven providers: the chat API, two DAOs for messages and chat
 * rooms, a creator repository, a string resolver, an auth service and a JSON serializer. The
 * factory keeps the providers and, on `get`, reads each one once and passes the values to
 * `newInstance`, which calls the service constructor. `create` is a static alternative to the
 * constructor with the same arguments.
 */
package com.quarivio.data.services;

import com.quarivio.data.network.ChatApi;
import com.quarivio.data.room.ChatRoomDao;
import com.quarivio.data.room.MessageDao;
import com.quarivio.domain.repositories.CreatorRepository;
import com.quarivio.domain.services.AuthService;
import com.quarivio.domain.services.StringResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChatServiceImpl_Factory implements Factory<ChatServiceImpl> {
  private final Provider<ChatApi> apiProvider;

  private final Provider<MessageDao> messageDaoProvider;

  private final Provider<ChatRoomDao> chatRoomDaoProvider;

  private final Provider<CreatorRepository> creatorRepositoryProvider;

  private final Provider<StringResolver> stringResolverProvider;

  // Supplies the `AuthService` interface, not a concrete class, so whichever implementation is
  // bound for that type is what the chat service receives.
  private final Provider<AuthService> authServiceProvider;

  private final Provider<Json> jsonProvider;

  public ChatServiceImpl_Factory(Provider<ChatApi> apiProvider,
      Provider<MessageDao> messageDaoProvider, Provider<ChatRoomDao> chatRoomDaoProvider,
      Provider<CreatorRepository> creatorRepositoryProvider,
      Provider<StringResolver> stringResolverProvider, Provider<AuthService> authServiceProvider,
      Provider<Json> jsonProvider) {
    this.apiProvider = apiProvider;
    this.messageDaoProvider = messageDaoProvider;
    this.chatRoomDaoProvider = chatRoomDaoProvider;
    this.creatorRepositoryProvider = creatorRepositoryProvider;
    this.stringResolverProvider = stringResolverProvider;
    this.authServiceProvider = authServiceProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public ChatServiceImpl get() {
    // A new `ChatServiceImpl` is built per call. The providers are read left to right, matching
    // the constructor's parameter order.
    return newInstance(apiProvider.get(), messageDaoProvider.get(), chatRoomDaoProvider.get(), creatorRepositoryProvider.get(), stringResolverProvider.get(), authServiceProvider.get(), jsonProvider.get());
  }

  public static ChatServiceImpl_Factory create(Provider<ChatApi> apiProvider,
      Provider<MessageDao> messageDaoProvider, Provider<ChatRoomDao> chatRoomDaoProvider,
      Provider<CreatorRepository> creatorRepositoryProvider,
      Provider<StringResolver> stringResolverProvider, Provider<AuthService> authServiceProvider,
      Provider<Json> jsonProvider) {
    return new ChatServiceImpl_Factory(apiProvider, messageDaoProvider, chatRoomDaoProvider, creatorRepositoryProvider, stringResolverProvider, authServiceProvider, jsonProvider);
  }

  // The seven arguments must stay in constructor order. Two arguments share the `Json` and
  // `StringResolver` types with other factories in this package, but each factory keeps its own
  // provider for them.
  public static ChatServiceImpl newInstance(ChatApi api, MessageDao messageDao,
      ChatRoomDao chatRoomDao, CreatorRepository creatorRepository, StringResolver stringResolver,
      AuthService authService, Json json) {
    return new ChatServiceImpl(api, messageDao, chatRoomDao, creatorRepository, stringResolver, authService, json);
  }
}
