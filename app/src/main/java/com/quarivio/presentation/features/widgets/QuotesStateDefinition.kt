/*
 * Tells Glance where widget state lives: one DataStore backed by the file dailyQuotes, shared by
 * all widgets because fileKey is ignored.
 */
package com.quarivio.presentation.features.widgets

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import androidx.datastore.dataStoreFile
import androidx.glance.state.GlanceStateDefinition
import java.io.File

object QuotesStateDefinition : GlanceStateDefinition<QuotesInfo> {
    private val Context.datastore: DataStore<QuotesInfo> by dataStore(
        fileName = "dailyQuotes",
        serializer = QuotesInfoSerializer
    )
    override suspend fun getDataStore(context: Context, fileKey: String): DataStore<QuotesInfo> {
        return context.datastore
    }

    /**
     * Uses the same file name as the delegate, so the reported location matches the store's file.
     */
    override fun getLocation(context: Context, fileKey: String): File {
        return context.dataStoreFile("dailyQuotes")
    }
}
