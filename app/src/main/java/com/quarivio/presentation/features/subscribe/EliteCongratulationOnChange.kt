/*
 * Callback that takes a Boolean, ignores it and does nothing.
 */
package com.quarivio.presentation.features.subscribe

internal val EliteCongratulationOnChange = { _: Boolean -> }
