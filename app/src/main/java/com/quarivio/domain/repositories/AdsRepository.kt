/*
 * Declares one suspending source that returns the list of audio ads.
 */
package com.quarivio.domain.repositories

import com.quarivio.domain.model.AudioAd

interface AdsRepository {
    suspend fun getAds(): List<AudioAd>
}
