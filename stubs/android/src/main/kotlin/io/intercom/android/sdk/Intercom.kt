// A stand-in for the Intercom support messenger SDK, with only the members the app calls. Not the
// real library: the served 14.0.0 was built for an older Compose and its activity crashes against
// the app's Compose 1.7.6, and no served version is built for it. It reaches no Intercom server and
// opens nothing: present() only records the space asked for.
package io.intercom.android.sdk

import android.app.Application
import io.intercom.android.sdk.identity.Registration

enum class IntercomSpace { Home }

class UserAttributes private constructor(val attributes: Map<String, Any?>) {
    class Builder {
        private val attributes = LinkedHashMap<String, Any?>()

        fun withName(name: String?) = apply { attributes["name"] = name }
        fun withEmail(email: String?) = apply { attributes["email"] = email }
        fun withUserId(userId: String?) = apply { attributes["user_id"] = userId }
        fun withCustomAttribute(key: String, value: Any?) = apply { attributes[key] = value }
        fun withCustomAttributes(values: Map<String, *>) = apply { attributes.putAll(values) }
        fun build() = UserAttributes(attributes.toMap())
    }
}

class Intercom private constructor() {
    /** The user logged in last, or null. */
    var registration: Registration? = null
        private set

    /** The attributes sent so far, merged. */
    val attributes = LinkedHashMap<String, Any?>()

    /** The space present() was asked for last, or null. */
    var presentedSpace: IntercomSpace? = null
        private set

    fun loginIdentifiedUser(registration: Registration) {
        this.registration = registration
    }

    fun updateUser(userAttributes: UserAttributes) {
        attributes.putAll(userAttributes.attributes)
    }

    fun present(space: IntercomSpace) {
        presentedSpace = space
    }

    companion object {
        private var client: Intercom? = null

        @JvmStatic
        fun initialize(application: Application, apiKey: String, appId: String) {
            if (client == null) client = Intercom()
        }

        @JvmStatic
        fun client(): Intercom = checkNotNull(client) { "Intercom.initialize was not called" }
    }
}
