// A stand-in for the Intercom support messenger SDK, with only the members the app calls. Not the
// real library: the served 14.0.0 was built for an older Compose and its activity crashes against
// the app's Compose 1.7.6, and no served version is built for it. It reaches no Intercom server and
// opens nothing.
package io.intercom.android.sdk

import android.app.Application
import io.intercom.android.sdk.identity.Registration

enum class IntercomSpace { Home }

class UserAttributes private constructor() {
    class Builder {
        fun withName(name: String?) = this
        fun withEmail(email: String?) = this
        fun withUserId(userId: String?) = this
        fun withCustomAttribute(key: String, value: Any?) = this
        fun withCustomAttributes(values: Map<String, *>) = this
        fun build() = UserAttributes()
    }
}

class Intercom private constructor() {
    fun loginIdentifiedUser(registration: Registration) {}

    fun updateUser(userAttributes: UserAttributes) {}

    fun present(space: IntercomSpace) {}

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
