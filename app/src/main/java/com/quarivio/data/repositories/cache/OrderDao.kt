/*
 * Lets ordered caches read the top order number and wipe rows.
 */
package com.quarivio.data.repositories.cache

interface OrderDao {
    suspend fun getMaxOrder(): Int?
    suspend fun clearAll()
}
