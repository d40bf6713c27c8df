/*
 * Converts quotes between the domain Quote model and Room rows in the quotes table, copying each
 * field across unchanged.
 */
package com.quarivio.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quarivio.domain.model.Quote

@Entity(tableName = QuoteEntity.tableName)
class QuoteEntity(
    @PrimaryKey val id: Int,
    val text: String,
    val authorName: String,
    val isLiked: Boolean,
) {
    fun toQuote() = Quote(
        id = Quote.Id(id),
        text = text,
        authorName = authorName,
        isLiked = isLiked,
    )

    companion object {
        const val tableName = "quotes"
    }
}

/**
 * Unwraps Quote.Id to its Int value, which becomes the row's primary key.
 */
fun Quote.toEntity() = QuoteEntity(
    id = id.value,
    text = text,
    authorName = authorName,
    isLiked = isLiked,
)
