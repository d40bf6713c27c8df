/*
 * Supplies recommended audios from the users API through apiCall, inherited from
 * BaseRepositoryImpl, which is built from the string resolver, auth service and JSON codec this
 * class receives.
 */
package com.quarivio.data.services

import com.quarivio.data.network.UsersApi
import com.quarivio.data.repositories.BaseRepositoryImpl
import com.quarivio.domain.model.Audio
import com.quarivio.domain.services.AuthService
import com.quarivio.domain.services.StringResolver
import com.quarivio.domain.services.UsersService
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@Singleton
class UsersServiceImpl @Inject constructor(
    private val api: UsersApi,
    stringResolver: StringResolver,
    authService: AuthService,
    json: Json,
) : BaseRepositoryImpl(stringResolver, authService, json), UsersService {

    override suspend fun getRecommendedAudios(): List<Audio> {
        // Only the audios list of the response is returned.
        return apiCall { api.getRecommendations().audios }
    }

}
