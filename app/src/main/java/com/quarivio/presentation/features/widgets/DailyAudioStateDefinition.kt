/*
 * Gives every widget instance one shared DataStore file, serialised by DailyInfoSerializer.
 * fileKey is ignored, so every instance reads and writes the same DailyAudioInfo.
 */
package com.quarivio.presentation.features.widgets

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import androidx.datastore.dataStoreFile
import androidx.glance.state.GlanceStateDefinition
import java.io.File

object DailyAudioStateDefinition : GlanceStateDefinition<DailyAudioInfo> {
    private const val fileName = "dailyAudio"

    /**
     * The dataStore delegate creates one DataStore for this file name, which every context reuses.
     */
    private val Context.datastore: DataStore<DailyAudioInfo> by dataStore(
        fileName = fileName,
        serializer = DailyInfoSerializer
    )

    override suspend fun getDataStore(context: Context, fileKey: String) = context.datastore

    override fun getLocation(context: Context, fileKey: String): File =
        context.dataStoreFile(fileName)
}
