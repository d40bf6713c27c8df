/*
 * Searches through SearchApi for the user given by the injected "UserID" string, runs the call
 * inside the inherited apiCall, and stores any returned playlists and audios in their repositories
 * before handing back the response.
 */
package com.quarivio.data.repositories

import com.quarivio.data.network.SearchApi
import com.quarivio.data.network.SearchSet
import com.quarivio.di.UserScope
import com.quarivio.domain.model.SearchResult
import com.quarivio.domain.model.User
import com.quarivio.domain.repositories.AudioRepository
import com.quarivio.domain.repositories.PlaylistRepository
import com.quarivio.domain.repositories.SearchService
import com.quarivio.domain.services.AuthService
import com.quarivio.domain.services.StringResolver
import javax.inject.Inject
import javax.inject.Named
import kotlinx.serialization.json.Json

@UserScope
class SearchServiceImpl @Inject constructor(
    @Named("UserID") userId: String,
    private val api: SearchApi,
    private val playlistRepository: PlaylistRepository,
    private val audioRepository: AudioRepository,
    stringResolver: StringResolver,
    authService: AuthService,
    json: Json
) : BaseRepositoryImpl(
    stringResolver,
    authService,
    json
), SearchService {

    private val userId = User.Id(userId)

    override suspend fun search(
        query: String,
        audiosOnly: Boolean
    ): SearchResult {
        return apiCall {
            // A true audiosOnly selects SearchSet.AudiosOnly, false selects SearchSet.All; apply
            // returns the response itself, so the storing below leaves the result unchanged.
            api.search(query, if (audiosOnly) SearchSet.AudiosOnly else SearchSet.All, userId.value).apply {
                // Null lists are skipped; playlists are added before audios.
                playlists?.also { playlistRepository.add(it) }
                audios?.also { audioRepository.add(it) }
            }
        }
    }
}
