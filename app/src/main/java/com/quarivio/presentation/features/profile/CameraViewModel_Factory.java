/*
 * Builds CameraViewModel for dependency injection from five providers, one per constructor
 * parameter of the view model. Each get call queries every provider again and constructs a new
 * view model. Any reuse comes from the providers or the scope that holds this factory. The
 * argument order in get must match the view model constructor: activity, intent helper, images
 * directory, event bus, navigation router.
 */
package com.quarivio.presentation.features.profile;

import androidx.activity.ComponentActivity;

import com.quarivio.domain.events.EventBus;
import com.quarivio.presentation.navigation.NavigationRouter;
import com.quarivio.presentation.other.IntentHelper;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CameraViewModel_Factory implements Factory<CameraViewModel> {
  private final Provider<ComponentActivity> activityProvider;

  private final Provider<IntentHelper> intentHelperProvider;

  // Must supply the directory bound under the imagesDir name, which the view model uses as the
  // folder for its profile photo file.
  private final Provider<File> imagesDirProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<NavigationRouter> navRouterProvider;

  public CameraViewModel_Factory(Provider<ComponentActivity> activityProvider,
      Provider<IntentHelper> intentHelperProvider, Provider<File> imagesDirProvider,
      Provider<EventBus> eventBusProvider, Provider<NavigationRouter> navRouterProvider) {
    this.activityProvider = activityProvider;
    this.intentHelperProvider = intentHelperProvider;
    this.imagesDirProvider = imagesDirProvider;
    this.eventBusProvider = eventBusProvider;
    this.navRouterProvider = navRouterProvider;
  }

  @Override
  public CameraViewModel get() {
    return new CameraViewModel(activityProvider.get(), intentHelperProvider.get(), imagesDirProvider.get(), eventBusProvider.get(), navRouterProvider.get());
  }

  public static CameraViewModel_Factory create(Provider<ComponentActivity> activityProvider,
      Provider<IntentHelper> intentHelperProvider, Provider<File> imagesDirProvider,
      Provider<EventBus> eventBusProvider, Provider<NavigationRouter> navRouterProvider) {
    // Like the constructor, this only stores the providers, so none of them is called until get
    // runs.
    return new CameraViewModel_Factory(activityProvider, intentHelperProvider, imagesDirProvider, eventBusProvider, navRouterProvider);
  }
}
