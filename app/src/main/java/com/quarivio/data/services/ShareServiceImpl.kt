/*
 * Shares app content through Android's chooser: audio, video and playlist links go out as plain
 * text built from BranchHelper URLs and string resources, and quotes go out as a PNG image plus
 * text. Quotes can also be copied to the clipboard as text or saved to the gallery as JPEG through
 * MediaStore. Both image paths do their file work on Dispatchers.IO. shareQuote writes the PNG
 * into imagesFolder before building its intent, so the file exists before the chooser opens.
 */
package com.quarivio.data.services

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore

import androidx.core.content.FileProvider

import com.quarivio.R
import com.quarivio.data.other.BranchHelper
import com.quarivio.di.NoAuthScope
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.Playlist
import com.quarivio.domain.model.Quote
import com.quarivio.domain.model.Video
import com.quarivio.domain.services.ShareService

import io.github.aakira.napier.Napier

import java.io.File
import java.io.IOException

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@NoAuthScope
class ShareServiceImpl @Inject constructor(
    private val activity: Activity,
    private val branchHelper: BranchHelper,
    private val clipboardManager: ClipboardManager,
    @Named("imagesDir")
    private val imagesFolder: File
) : ShareService {

    /**
     * Always wraps the text in a chooser instead of sending it straight to a default app, with the
     * app name as the subject.
     */
    private fun shareLink(textWithLink: String) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
            putExtra(Intent.EXTRA_TEXT, textWithLink)
        }
        activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.chooser_title)))
    }

    /**
     * A null playlistId is passed unchanged to getAudioUrl.
     */
    override fun shareAudio(audio: Audio, playlistId: Playlist.Id?) = shareLink(
        activity.getString(R.string.share_audio_text, branchHelper.getAudioUrl(audio, playlistId))
    )

    override fun shareVideo(video: Video) = shareLink(
        activity.getString(R.string.share_video_text, branchHelper.getVideoUrl(video))
    )

    override fun sharePlaylist(playlist: Playlist) = shareLink(
        activity.getString(R.string.share_playlist_text, branchHelper.getPlaylistUrl(playlist.id))
    )

    /**
     * Fills the clipboard string resource with the quote text, the author name and the quote URL,
     * in that order.
     */
    private fun sharingText(quote: Quote) = activity.getString(
        R.string.quote_for_clipboard,
        quote.text,
        quote.authorName,
        branchHelper.getQuoteUrl(quote.id)
    )

    override fun copyToClipboard(quote: Quote) {
        // The author name becomes the clip's label, and the formatted text is what gets pasted.
        val clip = ClipData.newPlainText(quote.authorName, sharingText(quote))
        clipboardManager.setPrimaryClip(clip)
    }

    override suspend fun saveToGallery(quote: Quote, bitmap: Bitmap) {
        withContext(Dispatchers.IO) {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, "${quote.authorName} quote")
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                // With IS_PENDING set to 1, other apps do not see the new entry while its bytes
                // are still being written.
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }

            // If the resolver or the inserted URI is null, nothing is saved and no error is
            // raised.
            activity.contentResolver?.let { resolver ->
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

                uri?.let {
                    resolver.openOutputStream(it)?.use { outputStream ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_COMPRESSION_QUALITY, outputStream)
                    }

                    // Clearing values first means the update changes only IS_PENDING, which
                    // publishes the finished image.
                    values.clear()
                    values.put(MediaStore.Images.Media.IS_PENDING, 0)

                    resolver.update(it, values, null, null)
                }
            }
        }
    }

    /**
     * Every call writes to the given file name, so sharing another quote overwrites the previous
     * image. It returns a content URI for that file. An IOException is logged and rethrown, so
     * shareQuote stops without opening a chooser.
     */
    private suspend fun saveImage(image: Bitmap, fileName: String) = withContext(Dispatchers.IO) {
        try {
            imagesFolder.mkdirs()
            val file = File(imagesFolder, fileName)
            file.outputStream().use {
                // PNG is lossless, so Bitmap.compress ignores the quality value here.
                image.compress(Bitmap.CompressFormat.PNG, PNG_COMPRESSION_QUALITY, it)
            }
            // FileProvider resolves the URI only if this authority matches a provider declared for
            // the app and the file lies under one of its configured paths.
            FileProvider.getUriForFile(activity, "com.quarivio.app.fileprovider", file)
        } catch (exception: IOException) {
            Napier.e(message = "IOException while trying to write file for sharing: ${exception.message}", tag = TAG)
            throw exception
        }
    }

    override suspend fun shareQuote(quote: Quote, bitmap: Bitmap) {
        val sendIntent: Intent = Intent(Intent.ACTION_SEND).apply {
            // saveImage suspends here, so the PNG is fully written before the intent is sent.
            putExtra(Intent.EXTRA_STREAM, saveImage(bitmap, "quote_image.png"))
            putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.share_quote_subject))
            putExtra(
                Intent.EXTRA_TEXT,
                activity.getString(
                    R.string.share_quote_text,
                    quote.text,
                    quote.authorName,
                    branchHelper.getQuoteUrl(quote.id)
                )
            )
            // Lets the app picked in the chooser read the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            type = "image/png"
        }

        activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.share_with_)))
    }

    companion object {
        private val TAG = ShareServiceImpl::class.simpleName
    }
}
