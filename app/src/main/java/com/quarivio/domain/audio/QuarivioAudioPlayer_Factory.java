/*
 * Supplies QuarivioAudioPlayer to Dagger: each get call takes an Activity from the provider at
 * that moment and builds a new player from it.
 */
package com.quarivio.domain.audio;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class QuarivioAudioPlayer_Factory implements Factory<QuarivioAudioPlayer> {
  private final Provider<Activity> activityProvider;

  public QuarivioAudioPlayer_Factory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public QuarivioAudioPlayer get() {
    // The provider is read on every call, so this factory never keeps an Activity between calls.
    return new QuarivioAudioPlayer(activityProvider.get());
  }

  public static QuarivioAudioPlayer_Factory create(Provider<Activity> activityProvider) {
    return new QuarivioAudioPlayer_Factory(activityProvider);
  }
}
