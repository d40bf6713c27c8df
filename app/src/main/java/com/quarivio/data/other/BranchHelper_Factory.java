/*
 * Builds BranchHelper from an Activity, a ContentRouter and an EventBus, taking each from its
 * provider at get time. Every call yields a new BranchHelper, bound to whichever Activity the
 * provider returns at that moment.
 */
package com.quarivio.data.other;

import android.app.Activity;

import com.quarivio.domain.events.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BranchHelper_Factory implements Factory<BranchHelper> {
  private final Provider<Activity> activityProvider;

  private final Provider<ContentRouter> contentRouterProvider;

  private final Provider<EventBus> eventBusProvider;

  public BranchHelper_Factory(Provider<Activity> activityProvider,
      Provider<ContentRouter> contentRouterProvider, Provider<EventBus> eventBusProvider) {
    this.activityProvider = activityProvider;
    this.contentRouterProvider = contentRouterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public BranchHelper get() {
    // Arguments must follow BranchHelper's constructor order. The three types differ, so a
    // mismatch fails to compile instead of wiring the wrong object.
    return new BranchHelper(activityProvider.get(), contentRouterProvider.get(), eventBusProvider.get());
  }

  public static BranchHelper_Factory create(Provider<Activity> activityProvider,
      Provider<ContentRouter> contentRouterProvider, Provider<EventBus> eventBusProvider) {
    return new BranchHelper_Factory(activityProvider, contentRouterProvider, eventBusProvider);
  }
}
