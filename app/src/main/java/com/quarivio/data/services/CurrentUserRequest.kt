/*
 * Fetches the current user from the profile API, which may yield null.
 */
package com.quarivio.data.services

import com.quarivio.data.network.ProfileApi
import com.quarivio.domain.model.User

internal class CurrentUserRequest(private val api: ProfileApi) {

    // me
    suspend operator fun invoke(): User? = api.getMe()
}
