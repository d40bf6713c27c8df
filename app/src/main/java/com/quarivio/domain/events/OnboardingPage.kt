/*
 * Lists onboarding screens with their names and zero-based positions, from Welcome 0 to Password
 * 6.
 */
package com.quarivio.domain.events

enum class OnboardingPage(val screenName: String, val index: Int) {
  Welcome("welcome", 0),
  Interest("interest", 1),
  Speakers("speakers", 2),
  Reminder("reminder", 3),
  Loading("loading", 4),
  Signup("signup", 5),
  Password("password", 6),
}
