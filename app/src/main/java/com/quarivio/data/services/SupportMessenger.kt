/*
 * Links the signed-in user to the Intercom support messenger and keeps Intercom's user record in
 * step with app data. Building an instance cancels the scope of the one built before, logs the
 * user in by id, then starts three collectors on Main: profile fields, the Adjust id and analytics
 * properties. Each collector sends its data as user attributes. initialize must run with the
 * Application before any instance is built, since every call goes through Intercom.client().
 * displayMessenger opens the Home space.
 */
package com.quarivio.data.services

import android.app.Application
import com.quarivio.data.analytics.AdjustAnalytics
import com.quarivio.di.UserScope
import com.quarivio.domain.model.User
import com.quarivio.domain.other.Analytics
import com.quarivio.domain.services.ProfileService
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import javax.inject.Inject
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@UserScope
class SupportMessenger @Inject constructor(
    profileService: ProfileService,
    user: User,
) {

    /**
     * SupervisorJob keeps one failing collector from cancelling the other two; the scope lives
     * until a later instance cancels it.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineName("SupportMessenger"))

    init {
        // The previous user's messenger is replaced by this one, so its collectors stop here.
        activeScope?.cancel()
        activeScope = coroutineScope
        // Login is called before the collectors' coroutines are dispatched, so their updates go to
        // this identified user.
        Intercom.client().loginIdentifiedUser(Registration.create().withUserId(user.id.value))
        coroutineScope.launch {
            // A null user sends name, email and id all as null.
            profileService.userFlow.collect { user ->
                val metadata = UserAttributes.Builder()
                    .withName(user?.name)
                    .withEmail(user?.email)
                    .withUserId(user?.id?.value)
                    .build()
                Intercom.client().updateUser(metadata)
            }
        }
        coroutineScope.launch {
            AdjustAnalytics.idFlow.collect { adid ->
                val metadata = UserAttributes.Builder()
                    .withCustomAttribute("adid", adid)
                    .build()
                Intercom.client().updateUser(metadata)
            }
        }
        coroutineScope.launch {
            Analytics.propertiesFlow.collect { properties ->
                val metadata = UserAttributes.Builder()
                    .withCustomAttributes(properties)
                    .build()
                Intercom.client().updateUser(metadata)
            }
        }
    }

    fun displayMessenger() {
        Intercom.client().present(IntercomSpace.Home)
    }

    companion object {

        /**
         * The scope of the messenger created last; the app's user components are built on Main.
         */
        private var activeScope: CoroutineScope? = null

        fun initialize(app: Application) {
            Intercom.initialize(
                app,
                "android_sdk-0000000000000000000000000000000000000000",
                "YOUR_INTERCOM_APP_ID"
            )
        }

    }

}
