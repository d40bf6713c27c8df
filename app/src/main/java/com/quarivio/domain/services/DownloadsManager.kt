/*
 * Declares a generic download manager keyed by IdType, exposing downloaded entities as a state
 * map.
 */
package com.quarivio.domain.services

import com.quarivio.domain.model.DownloadStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface DownloadsManager<T, IdType> {
    suspend fun delete(id: IdType)
    /**
     * Deletes ids one at a time, in list order, through the single-id delete; an empty list does
     * nothing.
     */
    suspend fun delete(list: List<IdType>) {
        list.forEach { delete(it) }
    }

    suspend fun download(entity: T)
    val downloadedFlow: StateFlow<Map<IdType, T>>
    val statusChangedFlow: Flow<Pair<IdType, DownloadStatus?>>
    val spaceUsed: Long
    fun getStatus(id: IdType): DownloadStatus?
}
