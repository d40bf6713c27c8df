/*
 * Declares one suspending search that returns a SearchResult, optionally limited to audios.
 */
package com.quarivio.domain.repositories

import com.quarivio.domain.model.SearchResult

interface SearchService {
    suspend fun search(query: String, audiosOnly: Boolean): SearchResult
}
