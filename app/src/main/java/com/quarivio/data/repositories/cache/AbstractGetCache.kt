/*
 * Adds read-through lookup by id: getOrRequest reads the entity from the DAO, and only on a miss
 * requests the object and stores it with the inherited insert.
 */
package com.quarivio.data.repositories.cache

import android.database.sqlite.SQLiteException
import io.github.aakira.napier.Napier

abstract class AbstractGetCache<T : Any, E, I, D>(
    dao: D,
    toData: (entity: E) -> T,
    name: String,

    ): AbstractCache<T, E, D>(dao, toData, name){

    suspend fun getOrRequest(id: I): T {
        return try {
            val entity = getEntity(dao, id)

            var res: T? = entity?.let(toData)
            if(res == null) {
                res = request(id)
                // insert swallows SQLite errors, so the requested object is still returned if
                // caching it fails.
                insert(res)

            }
            res
        } catch (ex: SQLiteException) {
            Napier.w("$name | SQLite error: $ex", tag = TAG)
            throw ex
        }
    }

    protected abstract suspend fun request(id: I): T

    protected abstract suspend fun getEntity(dao: D, id: I): E?
}
