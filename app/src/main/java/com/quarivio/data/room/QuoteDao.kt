/*
 * Room access to the quotes table: a bulk upsert, a random sample and a lookup by id, all suspend
 * calls.
 */
package com.quarivio.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface QuoteDao {
  /**
   * On an id clash, REPLACE deletes the old row and inserts the new one.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun insertOrUpdate(entities: List<QuoteEntity>)
  /**
   * Rows come back in random order, at most max.
   */
  @Query("SELECT * FROM quotes ORDER BY RANDOM() LIMIT :max") suspend fun getRandom(max: Int): List<QuoteEntity>
  /**
   * Returns null when no quote has that id.
   */
  @Query("SELECT * FROM quotes WHERE id = :id") suspend fun get(id: Int): QuoteEntity?
}
