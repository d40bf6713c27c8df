/*
 * Groups a user configuration with a list of audio topic ids.
 */
package com.quarivio.presentation.features.onboarding

import com.quarivio.domain.model.AudioTopic
import com.quarivio.domain.model.User

class OnboardingResults(
    val configuration: User.Configuration,
    val topics: List<AudioTopic.Id>,
)
