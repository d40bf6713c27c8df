/*
 * Builds the Analytics binding from three analytics implementations (Amplitude, Firebase and
 * Adjust), each drawn from its own provider. AppModule.provideAnalytics decides how they are
 * combined into one Analytics. This factory only gathers the inputs, calls the module and checks
 * the result for null. Each call to get() resolves all three providers again.
 */
package com.quarivio.di;

import com.quarivio.data.analytics.AdjustAnalytics;
import com.quarivio.data.analytics.AmplitudeAnalytics;
import com.quarivio.data.analytics.FirebaseAnalytics;
import com.quarivio.domain.other.Analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideAnalyticsFactory implements Factory<Analytics> {
  private final AppModule module;

  private final Provider<AmplitudeAnalytics> amplitudeAnalyticsProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<AdjustAnalytics> adjustAnalyticsProvider;

  public AppModule_ProvideAnalyticsFactory(AppModule module,
      Provider<AmplitudeAnalytics> amplitudeAnalyticsProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<AdjustAnalytics> adjustAnalyticsProvider) {
    this.module = module;
    this.amplitudeAnalyticsProvider = amplitudeAnalyticsProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.adjustAnalyticsProvider = adjustAnalyticsProvider;
  }

  @Override
  public Analytics get() {
    // All three implementations are fetched before the module method runs, whichever of them it
    // uses. If any provider throws, no Analytics is built at all.
    return provideAnalytics(module, amplitudeAnalyticsProvider.get(), firebaseAnalyticsProvider.get(), adjustAnalyticsProvider.get());
  }

  public static AppModule_ProvideAnalyticsFactory create(AppModule module,
      Provider<AmplitudeAnalytics> amplitudeAnalyticsProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<AdjustAnalytics> adjustAnalyticsProvider) {
    return new AppModule_ProvideAnalyticsFactory(module, amplitudeAnalyticsProvider, firebaseAnalyticsProvider, adjustAnalyticsProvider);
  }

  // This static path is for a caller that already holds the three implementations. It skips the
  // providers and keeps only the module call and the null check.
  public static Analytics provideAnalytics(AppModule instance,
      AmplitudeAnalytics amplitudeAnalytics, FirebaseAnalytics firebaseAnalytics,
      AdjustAnalytics adjustAnalytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalytics(amplitudeAnalytics, firebaseAnalytics, adjustAnalytics));
  }
}
