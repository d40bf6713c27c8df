/*
 * Sends a like change through the adapter; when safeApiCall returns null, the adapter's value is
 * written back to its cache and re-emitted.
 */
package com.quarivio.data.services

class LikeChangeBlock<T : Any>(private val impl: ProfileServiceImpl, private val adapter: ProfileServiceImpl.LikeAdapter<T, *, *>, private val like: Boolean) {
    suspend fun run() {
        impl.safeApiCall {
            adapter.apiRequest(like)
        }?:run {
            adapter.cache.insert(adapter.value)
            adapter.changeFlow.emit(adapter.value)
        }
    }
}
