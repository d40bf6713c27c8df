/*
 * Declares one suspending call that returns recommended audios.
 */
package com.quarivio.domain.services

import com.quarivio.domain.model.Audio

interface UsersService {
    suspend fun getRecommendedAudios(): List<Audio>
}
