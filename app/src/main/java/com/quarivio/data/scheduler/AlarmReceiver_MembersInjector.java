/*
 * Sets the `alarmScheduler` field of an `AlarmReceiver` from a provider, for receivers whose
 * instances are created outside the injector.
 */
package com.quarivio.data.scheduler;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AlarmReceiver_MembersInjector implements MembersInjector<AlarmReceiver> {
  private final Provider<AlarmScheduler> alarmSchedulerProvider;

  public AlarmReceiver_MembersInjector(Provider<AlarmScheduler> alarmSchedulerProvider) {
    this.alarmSchedulerProvider = alarmSchedulerProvider;
  }

  public static MembersInjector<AlarmReceiver> create(
      Provider<AlarmScheduler> alarmSchedulerProvider) {
    return new AlarmReceiver_MembersInjector(alarmSchedulerProvider);
  }

  @Override
  public void injectMembers(AlarmReceiver instance) {
    // A value is pulled from the provider each time members are injected, so its scoping decides
    // whether receivers share one scheduler.
    injectAlarmScheduler(instance, alarmSchedulerProvider.get());
  }

  public static void injectAlarmScheduler(AlarmReceiver instance, AlarmScheduler alarmScheduler) {
    instance.alarmScheduler = alarmScheduler;
  }
}
