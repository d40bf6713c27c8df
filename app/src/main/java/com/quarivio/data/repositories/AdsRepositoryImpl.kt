/*
 * Serves audio ads from a singleton that fetches them once through the inherited apiCall wrapper
 * and keeps them in memory.
 */
package com.quarivio.data.repositories

import com.quarivio.data.network.AdsApi
import com.quarivio.domain.model.AudioAd
import com.quarivio.domain.repositories.AdsRepository
import com.quarivio.domain.services.AuthService
import com.quarivio.domain.services.StringResolver
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@Singleton
class AdsRepositoryImpl @Inject constructor(
    private val api: AdsApi,
    stringResolver: StringResolver,
    authService: AuthService,
    json: Json
) : BaseRepositoryImpl(stringResolver, authService, json), AdsRepository {
  /**
   * Stays null until a fetch succeeds, so later calls skip the request.
   */
  private var ads: List<AudioAd>? = null

  override suspend fun getAds(): List<AudioAd> {
    try {
      return ads ?: apiCall<List<AudioAd>> { api.getAds() }.also { ads = it }
    } catch (e: IOException) {
      // An IOException caches nothing, so the next call retries.
      return emptyList()
    }
  }

}
