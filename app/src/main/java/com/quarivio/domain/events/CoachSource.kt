/*
 * Lists coach entry points, each paired with a snake_case string value.
 */
package com.quarivio.domain.events

enum class CoachSource(val value: String) {
  Onboarding("onboarding"),
  ContactsList("contacts_list"),
  AddContact("add_contact"),
  ContactProfile("contact_profile"),
}
