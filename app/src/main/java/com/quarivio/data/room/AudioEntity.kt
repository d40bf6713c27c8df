/*
 * Converts the Audio domain model to and from Room row classes and gives AudioDao overloads that
 * take Audio.Id. AudioEntity holds the full row, and toAudio maps it back to Audio. Each list
 * mapper writes a separate entity type whose one list column holds a one-based position taken from
 * the caller's index. toUpdate builds an AudioEntityUpdate with the Audio fields only. Every
 * mapper stores duration as whole milliseconds, and toAudio turns it back into a Duration, so
 * sub-millisecond precision is lost on a round trip.
 */
package com.quarivio.data.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.Creator
import com.quarivio.domain.model.DownloadStatus
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * duration is kept as a millisecond Long because the column stores a Long, not a Duration.
 */
@Entity(tableName = AudioEntity.tableName)
data class AudioEntity(
    @PrimaryKey
    val id: Int,
    val title: String,
    val audioUrl: String,
    val imageUrl: String?,
    val creatorTitle: String,
    val duration: Long,
    val score: Int,
    val likeCount: Int,
    val playCount: Int,
    val explicit: Boolean,
    val isNew: Boolean,
    val creatorId: Int,
    val creatorProfilePicUrl: String?,
    val premium: Boolean,
    val likedByMe: Boolean,
    val downloadStatus: DownloadStatus?,

    @ColumnInfo(defaultValue = "0") val recent: Int,
    @ColumnInfo(defaultValue = "0") val popular: Int,
    @ColumnInfo(defaultValue = "0") val played: Int,
    @ColumnInfo(defaultValue = "0") val recommended: Int,
    @ColumnInfo(defaultValue = "0") val recommendedForCommute: Int,
) {

    /**
     * downloadStatus and the list-position columns are not carried into Audio, so mapping back
     * with toEntity() resets them to null and 0.
     */
    fun toAudio(): Audio = Audio(
        id = Audio.Id(id),
        title = title,
        audioUrl = audioUrl,
        imageUrl = imageUrl,
        creatorTitle = creatorTitle,
        duration = duration.toDuration(DurationUnit.MILLISECONDS),
        score = score,
        likeCount = likeCount,
        playCount = playCount,
        explicit = explicit,
        isNew = isNew,
        creatorId = Creator.Id(creatorId),
        creatorProfilePicUrl = creatorProfilePicUrl,
        premium = premium,
        likedByMe = likedByMe
    )

    companion object {
        // Must stay a compile-time const because @Entity takes it as an annotation argument.
        const val tableName: String = "audios"
    }
}


/**
 * Positions from the toRecent/toPopular/toPlayed/toRecommended mappers start at 1, so the 0
 * written into every list column here never matches a real position. downloadStatus stays null
 * unless the caller passes one.
 */
fun Audio.toEntity(
    downloadStatus: DownloadStatus? = null
): AudioEntity {
    // inWholeMilliseconds truncates, so a Duration of 1.5 ms is stored as 1, and toAudio later
    // reads it back as exactly 1 ms.
    return AudioEntity(
        id = this.id.value,
        title = this.title,
        audioUrl = this.audioUrl,
        imageUrl = this.imageUrl,
        creatorTitle = this.creatorTitle,
        duration = this.duration.inWholeMilliseconds,
        score = this.score,
        likeCount = this.likeCount,
        playCount = this.playCount,
        explicit = this.explicit,
        isNew = this.isNew,
        creatorId = this.creatorId.value,
        creatorProfilePicUrl = this.creatorProfilePicUrl,
        premium = this.premium,
        likedByMe = this.likedByMe,
        downloadStatus = downloadStatus,
        recent = 0,
        popular = 0,
        played = 0,
        recommended = 0,
        recommendedForCommute = 0,
    )
}


/**
 * Stores index + 1, so a zero-based list index becomes a one-based position: index 0 is saved as
 * recent = 1.
 */
fun Audio.toRecent(index: Int): RecentAudioEntity = RecentAudioEntity(
    id = this.id.value,
    title = this.title,
    audioUrl = this.audioUrl,
    imageUrl = this.imageUrl,
    creatorTitle = this.creatorTitle,
    duration = this.duration.inWholeMilliseconds,
    score = this.score,
    likeCount = this.likeCount,
    playCount = this.playCount,
    explicit = this.explicit,
    isNew = this.isNew,
    creatorId = this.creatorId.value,
    creatorProfilePicUrl = this.creatorProfilePicUrl,
    premium = this.premium,
    likedByMe = this.likedByMe,
    recent = index.inc(),
)

/**
 * Follows the same rule as toRecent for the popular column: index 4 is saved as popular = 5. A
 * caller must pass an index of 0 or more, because index -1 would store 0, the value toEntity
 * writes for a row that is in no list. Int.MAX_VALUE.inc() wraps around to Int.MIN_VALUE.
 */
fun Audio.toPopular(index: Int): PopularAudioEntity = PopularAudioEntity(
    id = this.id.value,
    title = this.title,
    audioUrl = this.audioUrl,
    imageUrl = this.imageUrl,
    creatorTitle = this.creatorTitle,
    duration = this.duration.inWholeMilliseconds,
    score = this.score,
    likeCount = this.likeCount,
    playCount = this.playCount,
    explicit = this.explicit,
    isNew = this.isNew,
    creatorId = this.creatorId.value,
    creatorProfilePicUrl = this.creatorProfilePicUrl,
    premium = this.premium,
    likedByMe = this.likedByMe,
    popular = index.inc(),
)

/**
 * Writes a one-based position into the played column: index 0 is saved as played = 1, and each
 * later index is one higher. The other Audio fields are copied the same way as in toRecent.
 */
fun Audio.toPlayed(index: Int): PlayedAudioEntity = PlayedAudioEntity(
    id = this.id.value,
    title = this.title,
    audioUrl = this.audioUrl,
    imageUrl = this.imageUrl,
    creatorTitle = this.creatorTitle,
    duration = this.duration.inWholeMilliseconds,
    score = this.score,
    likeCount = this.likeCount,
    playCount = this.playCount,
    explicit = this.explicit,
    isNew = this.isNew,
    creatorId = this.creatorId.value,
    creatorProfilePicUrl = this.creatorProfilePicUrl,
    premium = this.premium,
    likedByMe = this.likedByMe,
    played = index.inc(),

    )

/**
 * Writes a one-based position into the recommended column, so a list of three audios mapped with
 * indices 0, 1 and 2 gets positions 1, 2 and 3.
 */
fun Audio.toRecommended(index: Int): RecommendedAudioEntity = RecommendedAudioEntity(
    id = this.id.value,
    title = this.title,
    audioUrl = this.audioUrl,
    imageUrl = this.imageUrl,
    creatorTitle = this.creatorTitle,
    duration = this.duration.inWholeMilliseconds,
    score = this.score,
    likeCount = this.likeCount,
    playCount = this.playCount,
    explicit = this.explicit,
    isNew = this.isNew,
    creatorId = this.creatorId.value,
    creatorProfilePicUrl = this.creatorProfilePicUrl,
    premium = this.premium,
    likedByMe = this.likedByMe,
    recommended = index.inc(),
)

/**
 * Writes a one-based position into the recommendedForCommute column: index 2 is saved as 3. It
 * uses a block body with an explicit return, but the result has the same shape as the
 * expression-bodied mappers above.
 */
fun Audio.toRecommendedForCommute(index: Int): RecommendedForCommuteAudioEntity {
    return RecommendedForCommuteAudioEntity(
        id = this.id.value,
        title = this.title,
        audioUrl = this.audioUrl,
        imageUrl = this.imageUrl,
        creatorTitle = this.creatorTitle,
        duration = this.duration.inWholeMilliseconds,
        score = this.score,
        likeCount = this.likeCount,
        playCount = this.playCount,
        explicit = this.explicit,
        isNew = this.isNew,
        creatorId = this.creatorId.value,
        creatorProfilePicUrl = this.creatorProfilePicUrl,
        premium = this.premium,
        likedByMe = this.likedByMe,
        recommendedForCommute = index.inc(),
    )
}

/**
 * Sets only the Audio fields, with no downloadStatus or list-position values, so these are never
 * overwritten from an Audio.
 */
fun Audio.toUpdate(): AudioEntityUpdate = AudioEntityUpdate(
    id = id.value,
    title = title,
    audioUrl = audioUrl,
    imageUrl = imageUrl,
    creatorTitle = creatorTitle,
    duration = duration.inWholeMilliseconds,
    score = score,
    likeCount = likeCount,
    playCount = playCount,
    explicit = explicit,
    isNew = isNew,
    creatorId = creatorId.value,
    creatorProfilePicUrl = creatorProfilePicUrl,
    premium = premium,
    likedByMe = likedByMe,
)


/**
 * Unwraps the Audio.Id to the Int primary key the DAO query takes.
 */
suspend fun AudioDao.get(audioId: Audio.Id): AudioEntity? = get(audioId.value)

/**
 * Unwraps the Audio.Id and passes the Int to the DAO's own delete. The call in the body resolves
 * to the Int overload rather than to this extension, because its argument is an Int and not an
 * Audio.Id.
 */
suspend fun AudioDao.delete(id: Audio.Id) {
    delete(id.value)
}
