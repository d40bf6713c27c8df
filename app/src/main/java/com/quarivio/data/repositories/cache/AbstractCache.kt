/*
 * Base for DAO-backed caches: both insert overloads lead to the subclass's insertEntities, while
 * toData and name are kept for subclasses to map entities and label logs.
 */
package com.quarivio.data.repositories.cache

import android.database.sqlite.SQLiteException
import io.github.aakira.napier.Napier

abstract class AbstractCache<T, E, D>(
    protected val dao: D,
    protected val toData: (entity: E) -> T,
    protected val name: String,
){

    companion object {
        const val TAG = "AbstractCache"
    }

    suspend fun insert(obj: T) = insert(listOf(obj))
    suspend fun insert(objects: List<T>) {
        // A SQLiteException is logged, not rethrown, so insert returns normally even when nothing
        // was stored.
        try {
            insertEntities(dao, objects)
        } catch (ex: SQLiteException) {
            Napier.w("$name | Error while insert $objects: ${ex.localizedMessage}", tag = TAG)
        }
    }

    protected abstract suspend fun insertEntities(dao: D, objects: List<T>)
}
