package com.quarivio.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Quote(
    val id: Id,
    val text: String,
    @SerialName("author_name")
    val authorName: String,
    @SerialName("is_liked")
    val isLiked: Boolean = false,
) {
    /**
     * Serialized as a bare Int, so JSON holds the id as a plain number.
     */
    @JvmInline
    @Serializable
    value class Id(
        val value: Int,
    )

    /**
     * The [authorName] is checked to see if it has a value of certain cases.
     * @return True if the author name is blank or, ignoring case, is "anonymous" or "unknown".
     */
    val hideAuthor by lazy {
        /**
         * Matches exactly after lowercasing, so padded text like " anonymous " still shows the
         * author. Computed once, on first read.
         */
        authorName.isBlank() ||
                authorName.lowercase() == "anonymous" ||
                authorName.lowercase() == "unknown"
    }

    companion object {
        val defaultQuote = Quote(
            id = Id(0),
            text = "Difficulties are blessings in disguise.",
            authorName = "Steve Jobs",
        )
    }
}
