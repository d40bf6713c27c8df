/*
 * Writes each of MainActivity's fifteen injected dependencies straight onto an activity instance,
 * one static method per field. The methods only assign, with no checks on their arguments and no
 * dependence on one another, so their order among themselves does not matter.
 */
package com.quarivio.presentation;

import com.quarivio.data.other.BranchHelper;
import com.quarivio.domain.audio.QuarivioAudioPlayer;
import com.quarivio.domain.events.EventBus;
import com.quarivio.domain.other.Analytics;
import com.quarivio.domain.other.Settings;
import com.quarivio.domain.repositories.AudioRepository;
import com.quarivio.domain.services.AuthService;
import com.quarivio.domain.services.ExoPlayerBuilder;
import com.quarivio.presentation.features.login.LoginViewModel;
import com.quarivio.presentation.features.onboarding.OnboardingViewModel;
import com.quarivio.presentation.features.selfupdate.SelfUpdateViewModel;
import com.quarivio.presentation.features.subscribe.SpecialOfferViewModel;
import com.quarivio.presentation.navigation.NavigationRouter;
import com.quarivio.presentation.other.ExceptionHandler;
import com.quarivio.presentation.other.IntentHelper;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MainActivity_MembersInjector {
  // View models are assigned here like any other dependency, and each call overwrites the field,
  // so a second call leaves the later instance in place.
  public static void injectLoginViewModel(MainActivity instance, LoginViewModel loginViewModel) {
    instance.loginViewModel = loginViewModel;
  }

  public static void injectExceptionHandler(MainActivity instance,
      ExceptionHandler exceptionHandler) {
    instance.exceptionHandler = exceptionHandler;
  }

  public static void injectOnboardingViewModel(MainActivity instance,
      OnboardingViewModel onboardingViewModel) {
    instance.onboardingViewModel = onboardingViewModel;
  }

  public static void injectSpecialOfferViewModel(MainActivity instance,
      SpecialOfferViewModel specialOfferViewModel) {
    instance.specialOfferViewModel = specialOfferViewModel;
  }

  public static void injectSelfUpdateViewModel(MainActivity instance,
      SelfUpdateViewModel selfUpdateViewModel) {
    instance.selfUpdateViewModel = selfUpdateViewModel;
  }

  public static void injectNavigationRouter(MainActivity instance,
      NavigationRouter navigationRouter) {
    instance.navigationRouter = navigationRouter;
  }

  public static void injectExoPlayerBuilder(MainActivity instance,
      ExoPlayerBuilder exoPlayerBuilder) {
    instance.exoPlayerBuilder = exoPlayerBuilder;
  }

  public static void injectSettings(MainActivity instance, Settings settings) {
    instance.settings = settings;
  }

  // The auth service handed over here exposes credentialsFlow, which getCredentials reads as a
  // snapshot.
  public static void injectAuthService(MainActivity instance, AuthService authService) {
    instance.authService = authService;
  }

  public static void injectIntentHelper(MainActivity instance, IntentHelper intentHelper) {
    instance.intentHelper = intentHelper;
  }

  public static void injectAudioRepository(MainActivity instance, AudioRepository audioRepository) {
    instance.audioRepository = audioRepository;
  }

  // QuarivioAudioPlayer_Factory also builds this type, taking the Activity for it from a provider.
  public static void injectAudioPlayer(MainActivity instance, QuarivioAudioPlayer audioPlayer) {
    instance.audioPlayer = audioPlayer;
  }

  // QuarivioAudioService receives an EventBus through its own injector; the two share events only
  // when both are handed the same instance.
  public static void injectEventBus(MainActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectAnalytics(MainActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectBranchHelper(MainActivity instance, BranchHelper branchHelper) {
    instance.branchHelper = branchHelper;
  }
}
