/*
 * Gives suspend access to stored creators: replacing insert, delete by id, lookup by id, and a
 * full read.
 */
package com.quarivio.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CreatorDao {

    /**
     * Existing rows with the same id are replaced as a whole.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(entities: List<CreatorEntity>)

    @Query("DELETE FROM ${CreatorEntity.tableName} WHERE id = :id")
    suspend fun delete(id: Int)

    /**
     * Returns null when no creator with this id is stored.
     */
    @Query("SELECT * FROM ${CreatorEntity.tableName} WHERE id = :id")
    suspend fun get(id: Int): CreatorEntity?

    @Query("SELECT * FROM ${CreatorEntity.tableName}")
    suspend fun getAll(): List<CreatorEntity>
}
