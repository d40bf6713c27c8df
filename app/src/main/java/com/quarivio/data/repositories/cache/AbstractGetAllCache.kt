package com.quarivio.data.repositories.cache

import android.database.sqlite.SQLiteException
import io.github.aakira.napier.Napier
import java.io.IOException

abstract class AbstractGetAllCache<T, E, D>(
    dao: D,
    toData: (entity: E) -> T,
    name: String,

): AbstractCache<T, E, D>(dao, toData, name){

    /**
     * @param force If true, requests all items and replaces the cache with them;
     * on IOException falls back to the cached items
     */
    suspend fun getAll(force: Boolean): List<T> {
        return try {
            if (force) {
                try {
                    val requested = requestAll()
                    // Clearing happens only after requestAll succeeds, so an IOException from the
                    // request keeps the old cached items.
                    clearEntities(dao)
                    // Insert swallows SQLite errors, so the requested list is still returned even
                    // if it was not stored.
                    insert(requested)
                    Napier.d("Clear entities for $name", tag = TAG)
                    return requested
                } catch (ex: IOException) {
                    val list = getAll(dao).map(toData)
                    if (list.isEmpty()) {
                        Napier.d("$name is empty", tag = TAG)
                    }
                    return list
                }
            }

            // This is reached only when force is false. Both force paths return early.
            getAll(dao).map(toData)
        } catch (ex: SQLiteException) {
            onSqlException(ex)
        }
    }

    /**
     * Reloads if the cached list is empty
     */
    suspend fun getAllNotEmpty(force: Boolean): List<T> {
        return if (force) {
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

    protected abstract suspend fun getAll(dao: D): List<E>

    protected abstract suspend fun clearEntities(dao: D)

    protected abstract suspend fun requestAll(): List<T>
}
