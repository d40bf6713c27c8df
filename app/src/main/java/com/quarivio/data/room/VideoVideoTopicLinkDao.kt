/*
 * Reads and rewrites a topic's video list through the link table, fetching videos in stored order
 * and inserting or clearing links per topic.
 */
package com.quarivio.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface VideoVideoTopicLinkDao {
    /**
     * `order` is backtick-quoted because ORDER is an SQL keyword; links whose video has no
     * VideoEntity row are dropped by the inner join.
     */
    @Query(
        """
        SELECT ${VideoEntity.tableName}.* FROM ${VideoEntity.tableName}
        INNER JOIN ${VideoVideoTopicLink.tableName} ON ${VideoEntity.tableName}.id = ${VideoVideoTopicLink.tableName}.videoId
        WHERE ${VideoVideoTopicLink.tableName}.videoTopicId = :topicId
        ORDER BY ${VideoVideoTopicLink.tableName}.`order` ASC
        """
    )
    suspend fun getAll(topicId: Int): List<VideoEntity>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entities: List<VideoVideoTopicLink>)

    /**
     * Removes only the links, leaving the video rows in place.
     */
    @Query("DELETE FROM ${VideoVideoTopicLink.tableName} WHERE videoTopicId=:topicId")
    suspend fun clear(topicId: Int)
}
