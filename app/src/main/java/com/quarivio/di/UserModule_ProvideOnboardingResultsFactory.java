/*
 * Supplies OnboardingResults by calling UserModule.provideOnboardingResults with no inputs. Unlike
 * the other factories here, the result is returned without a non-null check.
 */
package com.quarivio.di;

import com.quarivio.presentation.features.onboarding.OnboardingResults;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserModule_ProvideOnboardingResultsFactory implements Factory<OnboardingResults> {
  private final UserModule module;

  public UserModule_ProvideOnboardingResultsFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public OnboardingResults get() {
    // Each call goes back to the module, so this class keeps no OnboardingResults of its own.
    return provideOnboardingResults(module);
  }

  public static UserModule_ProvideOnboardingResultsFactory create(UserModule module) {
    return new UserModule_ProvideOnboardingResultsFactory(module);
  }

  public static OnboardingResults provideOnboardingResults(UserModule instance) {
    // A null from the module passes straight through to whoever requested OnboardingResults.
    return instance.provideOnboardingResults();
  }
}
