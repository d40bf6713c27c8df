/*
 * Declares suspending creator storage: adding one, fetching one by id, and listing prime creators.
 */
package com.quarivio.domain.repositories

import com.quarivio.domain.model.Creator

interface CreatorRepository {
    suspend fun add(creator: Creator)
    suspend fun getCreator(id: Creator.Id): Creator
    suspend fun getPrimeCreators(): List<Creator>
}
