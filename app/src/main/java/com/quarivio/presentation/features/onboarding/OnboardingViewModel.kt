package com.quarivio.presentation.features.onboarding

import com.quarivio.domain.events.Event
import com.quarivio.domain.model.Creator

/**
 * Every newly mapped creator starts unselected.
 */
fun Creator.toInfo(): CreatorInfo = CreatorInfo(creator = this, selected = false)

/**
 * Event steps count from 1, so Topics (index 0) is reported as 1.
 */
private fun Event.Companion.OnboardingTapContinue(
    step: Step,
    options: List<String>,
) = Event.OnboardingTapContinue(step = step.index + 1, options = options)
