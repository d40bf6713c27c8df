/*
 * Builds and updates lists of AudioInfo, replacing entries matched by audio id and deriving the
 * lock flag from membership.
 */
package com.quarivio.presentation.model

import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.DownloadStatus
import com.quarivio.domain.model.Membership
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList

fun Audio.toAudioInfo(downloadStatus: DownloadStatus?) =
    AudioInfo(this, downloadStatus, locked)

/**
 * Only premium items are locked, and only when Membership.isElite() returns false.
 */
val Audio.locked: Boolean
    get() = premium && !Membership.isElite()

fun List<AudioInfo>.withUpdatedAudio(audio: Audio): PersistentList<AudioInfo> =
    map {
        if (it.audio.id == audio.id) it.copy(audio = audio) else it
    }.toPersistentList()

fun List<AudioInfo>.byReplace(info: AudioInfo): PersistentList<AudioInfo> =
    map { if (it.audio.id == info.audio.id) info else it }.toPersistentList()

/**
 * True when no entry has a null download status, so an empty list yields true.
 */
val List<AudioInfo>.allTracksDownloaded: Boolean
    get() = find { it.downloadStatus == null } == null
