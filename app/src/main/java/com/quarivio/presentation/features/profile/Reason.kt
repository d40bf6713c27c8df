/*
 * Enumerates four reasons, each paired with a lowercase event name.
 */
package com.quarivio.presentation.features.profile

enum class Reason(val eventName: String) {
    Content("content"), Navigation("navigation"), Features("features"), Price("price")
}
