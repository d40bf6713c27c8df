/*
 * Builds ChatRoomViewModel.Initializer for Dagger from seven providers: event bus, navigation
 * router, chat service, creator repository, video player view model, video repository and network
 * detector. The constructor and create() only store the providers. Each get() then resolves all
 * seven and passes the results straight into a new Initializer.
 */
package com.quarivio.presentation.features.coach;

import com.quarivio.domain.events.EventBus;
import com.quarivio.domain.other.NetworkDetector;
import com.quarivio.domain.repositories.CreatorRepository;
import com.quarivio.domain.repositories.VideoRepository;
import com.quarivio.domain.services.ChatService;
import com.quarivio.presentation.features.mediaplayers.VideoPlayerViewModel;
import com.quarivio.presentation.navigation.NavigationRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChatRoomViewModel_Initializer_Factory implements Factory<ChatRoomViewModel.Initializer> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<NavigationRouter> navRouterProvider;

  private final Provider<ChatService> chatServiceProvider;

  private final Provider<CreatorRepository> creatorRepositoryProvider;

  private final Provider<VideoPlayerViewModel> videoPlayerViewModelProvider;

  private final Provider<VideoRepository> videoRepositoryProvider;

  private final Provider<NetworkDetector> networkDetectorProvider;

  // Only keeps the providers and resolves none of them, so building the factory pulls in no
  // dependencies until get() is called.
  public ChatRoomViewModel_Initializer_Factory(Provider<EventBus> eventBusProvider,
      Provider<NavigationRouter> navRouterProvider, Provider<ChatService> chatServiceProvider,
      Provider<CreatorRepository> creatorRepositoryProvider,
      Provider<VideoPlayerViewModel> videoPlayerViewModelProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<NetworkDetector> networkDetectorProvider) {
    this.eventBusProvider = eventBusProvider;
    this.navRouterProvider = navRouterProvider;
    this.chatServiceProvider = chatServiceProvider;
    this.creatorRepositoryProvider = creatorRepositoryProvider;
    this.videoPlayerViewModelProvider = videoPlayerViewModelProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.networkDetectorProvider = networkDetectorProvider;
  }

  @Override
  public ChatRoomViewModel.Initializer get() {
    // The providers are resolved left to right in the Initializer constructor's parameter order,
    // so reordering either side swaps arguments of the same position. A new Initializer is
    // returned on every call, even when some providers hand back shared instances.
    return new ChatRoomViewModel.Initializer(eventBusProvider.get(), navRouterProvider.get(), chatServiceProvider.get(), creatorRepositoryProvider.get(), videoPlayerViewModelProvider.get(), videoRepositoryProvider.get(), networkDetectorProvider.get());
  }

  // Static counterpart of the constructor; it takes the same seven providers in the same order and
  // returns a new factory.
  public static ChatRoomViewModel_Initializer_Factory create(Provider<EventBus> eventBusProvider,
      Provider<NavigationRouter> navRouterProvider, Provider<ChatService> chatServiceProvider,
      Provider<CreatorRepository> creatorRepositoryProvider,
      Provider<VideoPlayerViewModel> videoPlayerViewModelProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<NetworkDetector> networkDetectorProvider) {
    return new ChatRoomViewModel_Initializer_Factory(eventBusProvider, navRouterProvider, chatServiceProvider, creatorRepositoryProvider, videoPlayerViewModelProvider, videoRepositoryProvider, networkDetectorProvider);
  }
}
