/*
 * Static setters that each assign one given dependency straight to the matching field of a
 * UserComponents instance, with no checks of their own, so a null argument is stored as given. The
 * coach, library, home, discover and profile screen holders, the audio and video player view
 * models, the subscribe, quotes, rooms and gifts view models and an FcmManager each get their own
 * method. The methods share no state and need no fixed order. Each one overwrites only its own
 * field, so calling a setter twice keeps the last value.
 */
package com.quarivio.presentation;

import com.quarivio.data.notifications.FcmManager;
import com.quarivio.presentation.features.coach.RoomsViewModel;
import com.quarivio.presentation.features.gifts.GiftsViewModel;
import com.quarivio.presentation.features.mediaplayers.AudioPlayerViewModel;
import com.quarivio.presentation.features.mediaplayers.VideoPlayerViewModel;
import com.quarivio.presentation.features.quotes.QuotesViewModel;
import com.quarivio.presentation.features.subscribe.SubscribeViewModel;
import com.quarivio.presentation.navigation.Screen;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class UserComponents_MembersInjector {
  // Takes the nested Screen.Coach.ViewModelsHolder type; the library, home, discover and profile
  // setters likewise each take their own Screen holder type.
  public static void injectCoachViewModelsHolder(UserComponents instance,
      Screen.Coach.ViewModelsHolder coachViewModelsHolder) {
    instance.coachViewModelsHolder = coachViewModelsHolder;
  }

  public static void injectLibraryViewModelsHolder(UserComponents instance,
      Screen.MyLibrary.ViewModelsHolder libraryViewModelsHolder) {
    instance.libraryViewModelsHolder = libraryViewModelsHolder;
  }

  public static void injectAudioPlayerViewModel(UserComponents instance,
      AudioPlayerViewModel audioPlayerViewModel) {
    instance.audioPlayerViewModel = audioPlayerViewModel;
  }

  public static void injectVideoPlayerViewModel(UserComponents instance,
      VideoPlayerViewModel videoPlayerViewModel) {
    instance.videoPlayerViewModel = videoPlayerViewModel;
  }

  public static void injectHomeVideoModelsHolder(UserComponents instance,
      Screen.Home.ViewModelsHolder homeVideoModelsHolder) {
    instance.homeVideoModelsHolder = homeVideoModelsHolder;
  }

  public static void injectSubscribeViewModel(UserComponents instance,
      SubscribeViewModel subscribeViewModel) {
    instance.subscribeViewModel = subscribeViewModel;
  }

  public static void injectQuotesViewModel(UserComponents instance,
      QuotesViewModel quotesViewModel) {
    instance.quotesViewModel = quotesViewModel;
  }

  public static void injectDiscoverViewModelsHolder(UserComponents instance,
      Screen.Discover.ViewModelsHolder discoverViewModelsHolder) {
    instance.discoverViewModelsHolder = discoverViewModelsHolder;
  }

  public static void injectProfileViewModelsHolder(UserComponents instance,
      Screen.Profile.ViewModelsHolder profileViewModelsHolder) {
    instance.profileViewModelsHolder = profileViewModelsHolder;
  }

  public static void injectRoomsViewModel(UserComponents instance, RoomsViewModel roomsViewModel) {
    instance.roomsViewModel = roomsViewModel;
  }

  // This is the only setter here whose dependency comes from the data.notifications package rather
  // than from a presentation feature.
  public static void injectFcmManager(UserComponents instance, FcmManager fcmManager) {
    instance.fcmManager = fcmManager;
  }

  public static void injectGiftsViewModel(UserComponents instance, GiftsViewModel giftsViewModel) {
    instance.giftsViewModel = giftsViewModel;
  }
}
