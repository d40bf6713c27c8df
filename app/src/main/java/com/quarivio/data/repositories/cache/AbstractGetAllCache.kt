package com.quarivio.data.repositories.cache

import android.database.sqlite.SQLiteException
import io.github.aakira.napier.Napier
import java.io.IOException

abstract class AbstractGetAllCache<T, E, I, D>(
    dao: D,
    fromEntity: (entity: E) -> T,
    name: String,

): AbstractCache<T, E, I, D>(dao, fromEntity, name){

    /**
     * @param reload If true, requests all items and replaces the cache with them;
     * on IOException falls back to the cached items
     */
    suspend fun getAll(reload: Boolean): List<T> {
        return try {
            if (reload) {
                try {
                    val requested = requestAll()
                    // Clearing happens only after requestAll succeeds, so an IOException from the
                    // request keeps the old cached items.
                    dao.clearEntities()
                    // Insert swallows SQLite errors, so the requested list is still returned even
                    // if it was not stored.
                    insert(requested)
                    Napier.d("Clear entities for $name", tag = TAG)
                    return requested
                } catch (ex: IOException) {
                    val list = dao.getAll().map(fromEntity)
                    if (list.isEmpty()) {
                        Napier.d("$name is empty", tag = TAG)
                    }
                    return list
                }
            }

            // This is reached only when reload is false. Both reload paths return early.
            dao.getAll().map(fromEntity)
        } catch (ex: SQLiteException) {
            onSqlException(ex)
        }
    }

    /**
     * Reloads if the cached list is empty
     */
    suspend fun getAllNotEmpty(reload: Boolean): List<T> {
        return if (reload) {
            getAll(true)
        } else {
            val list = getAll(false)
            if(list.isEmpty()){
                // If the cache is empty and the request throws IOException, this still returns an
                // empty list.
                getAll(true)
            }else{
                list
            }
        }
    }

    /**
     * Returning Nothing lets this serve as the value of the catch expression in getAll.
     */
    private fun onSqlException(ex: SQLiteException): Nothing {
        Napier.w("$name | SQLite error: $ex", tag = TAG)
        throw ex
    }

    protected abstract suspend fun D.getAll(): List<E>

    protected abstract suspend fun D.clearEntities()

    protected abstract suspend fun requestAll(): List<T>
}
