/*
 * Orders the wizard steps. index is the pager position and must match the declaration order, which
 * the page change handler relies on when reading entries.
 */
package com.quarivio.presentation.features.onboarding

import com.quarivio.domain.events.OnboardingPage

enum class Step(val index: Int, val page: OnboardingPage) {
    Topics(0, OnboardingPage.Interest),
    Speakers(1, OnboardingPage.Speakers),
    Reminders(2, OnboardingPage.Reminder),
    Loading(3, OnboardingPage.Loading),
}
