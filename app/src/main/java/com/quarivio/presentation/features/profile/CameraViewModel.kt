/*
 * Drives the profile camera screen and hands a square profile bitmap back to a suspended caller.
 * takePhoto navigates to the camera screen and parks its continuation, while the UI callbacks only
 * enqueue CameraEvents for handleEvent to dispatch. The preview event binds the front camera to
 * the activity lifecycle, and the capture event saves the current preview frame as a JPEG in
 * imagesDir and records its URI; the gallery event records a picked URI instead. Confirming reads
 * EXIF, crops the viewport square, scales it to 375 pixels, undoes rotation and flips, resumes the
 * caller and pops back; disposing resumes it with null.
 */
package com.quarivio.presentation.features.profile

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import android.graphics.BitmapRegionDecoder
import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.core.impl.utils.Exif
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.quarivio.di.UserScope
import com.quarivio.domain.events.Event
import com.quarivio.domain.events.EventBus
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.BaseViewModel
import com.quarivio.presentation.common.UiDialog
import com.quarivio.presentation.common.UiSheet
import com.quarivio.presentation.navigation.NavigationRouter
import com.quarivio.presentation.navigation.Screen
import com.quarivio.presentation.other.IntentHelper
import io.github.aakira.napier.Napier
import javax.inject.Inject
import javax.inject.Named
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Encodes the bitmap as JPEG at PHOTO_QUALITY into memory, then writes all the bytes;
 * createNewFile does nothing if the file exists and opening the FileOutputStream truncates it, so
 * an earlier photo is replaced.
 */
private fun Bitmap.saveToFile(file: File) {
    file.createNewFile()

    FileOutputStream(file).use {
        val stream = ByteArrayOutputStream()
        this.compress(Bitmap.CompressFormat.JPEG, PHOTO_QUALITY, stream)
        it.write(stream.toByteArray())
        it.flush()
    }
}

private const val QUARIVIO_PROFILE_PHOTO_SIZE: Int = 375

/**
 * JPEG quality on the 0 to 100 scale that Bitmap.compress takes.
 */
private const val PHOTO_QUALITY = 90

@UserScope
class CameraViewModel @Inject constructor(
    private val activity: ComponentActivity,
    private val intentHelper: IntentHelper,
    @Named("imagesDir") private val imagesDir: File,
    eventBus: EventBus,
    navRouter: NavigationRouter
) : BaseViewModel<CameraState, CameraEvent, UiDialog, UiSheet>(
    CameraState.initial,
    eventBus,
    navRouter
), CameraActions {

    /**
     * Continuation of the caller suspended in takePhoto; it is set to null after resuming because
     * a Kotlin continuation throws if resumed twice.
     */
    private var takePhotoContinuation: Continuation<Bitmap?>? = null

    override val tag: String = "CameraViewModel"

    /**
     * Shows the camera screen and suspends until handleConfirmPhotoEvent or handleOnDisposeEvent
     * resumes it with the cropped bitmap or null.
     */
    suspend fun takePhoto(): Bitmap? {
        navRouter.navigate(Screen.Profile.Camera)

        return suspendCoroutine { takePhotoContinuation = it }
    }

    fun onDispose() {
        sendEvent(CameraEvent.OnDispose)
    }

    override fun onCreatePreview(view: PreviewView) {
        sendEvent(CameraEvent.OnCreatePreview(view))
    }

    override fun onTakePhoto() {
        sendEvent(CameraEvent.TakePhoto)
    }

    override fun confirmPhoto(region: PhotoRegion?) {
        sendEvent(CameraEvent.ConfirmPhoto(region))
    }

    override fun chooseFromGallery() {
        sendEvent(CameraEvent.ChooseFromGallery)
    }

    /**
     * Each branch matches one CameraEvent subtype, so a new subtype needs a branch here.
     */
    override suspend fun handleEvent(event: CameraEvent) {
        when (event) {
            is CameraEvent.WrappedBaseEvent -> handleBaseEvent(event.wrapped)
            is CameraEvent.OnCreatePreview -> handleOnCreatePreviewEvent(event.view)
            CameraEvent.TakePhoto -> handleTakePhotoEvent()
            is CameraEvent.ConfirmPhoto -> handleConfirmPhotoEvent(event.region)
            CameraEvent.ChooseFromGallery -> handleChooseFromGalleryEvent()
            CameraEvent.OnDispose -> handleOnDisposeEvent()
        }
    }

    /**
     * Wraps a shared BaseEvent so it travels through handleEvent and reaches handleBaseEvent.
     */
    override fun wrapBaseEvent(event: BaseEvent): CameraEvent.WrappedBaseEvent = CameraEvent.WrappedBaseEvent(event)

    private suspend fun handleOnCreatePreviewEvent(view: PreviewView) {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(activity)
        // The provider arrives asynchronously; the listener runs on the main executor, where
        // CameraX expects binding to happen.
        cameraProviderFuture.addListener({

            val cameraProvider = cameraProviderFuture.get()

            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(view.surfaceProvider)

            val cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA

            try {
                // Unbinding first lets a repeated preview event rebind without stacking a second
                // set of use cases.
                cameraProvider.unbindAll()
                cameraProvider.bindToLifecycle(
                    activity, cameraSelector, preview
                )
            } catch (e: IllegalStateException) {
                Napier.e("Use case binding failed", tag = tag, throwable = e)
            } catch (e: IllegalArgumentException) {
                // No camera matches the selector (or none is found at all): reported as an alert.
                eventBus.send(Event.UnhandledException(e))
            }

        }, ContextCompat.getMainExecutor(activity))
        // The view is stored at once, before the listener has bound the camera, so a capture sent
        // that early can find no frame and get a null bitmap.
        setState(currentState.copy(preview = view))
    }

    private suspend fun handleTakePhotoEvent() {
        imagesDir.mkdirs()
        // A fixed name, so each capture overwrites the previous one.
        val file = File(imagesDir, "profile_img.jpg")
        val state = currentState
        // The picture is set only when the preview gave a bitmap that was written to the file.
        state.preview?.bitmap?.let {
            it.saveToFile(file)
            // This file URI is what handleConfirmPhotoEvent later reopens through the content
            // resolver.
            setState(state.copy(imageUri = Uri.fromFile(file).toString()))
        }
    }

    private suspend fun handleConfirmPhotoEvent(region: PhotoRegion?) {
        // A null region resets to the initial state and returns without resuming the caller or
        // leaving the screen.
        if (region == null) {
            setState(CameraState.initial)
            return
        }

        var rotation = 0
        var isFlippedVertically = false
        var isFlippedHorizontally = false
        val state = currentState
        // File reads run on the IO dispatcher; the rotation and flip flags are written there and
        // read after withContext returns.
        val bitmap = withContext(Dispatchers.IO) {
            // Throws IllegalStateException if no photo was captured or picked.
            val imageUri = Uri.parse(checkNotNull(state.imageUri))
            activity.contentResolver.openInputStream(imageUri)?.use {
                val exif = Exif.createFromInputStream(it)
                rotation = exif.rotation
                isFlippedVertically = exif.isFlippedVertically
                isFlippedHorizontally = exif.isFlippedHorizontally
            }
            // EXIF parsing consumed the first stream, so the image is opened again for decoding.
            activity.contentResolver.openInputStream(imageUri)?.use {
                // From Android S the overload without the shareable flag is used; older versions
                // need the deprecated one.
                val decoder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    BitmapRegionDecoder.newInstance(it)
                } else {
                    @Suppress("DEPRECATION")
                    BitmapRegionDecoder.newInstance(it, false)
                }
                decoder?.run {
                    // Crop the square shown in the viewport; for 90/270 rotation the axes are swapped
                    val square = if (rotation == 90 || rotation == 270) {
                        // Example for an image stored as 1500x1000 with rotation 90,
                        // viewportHeight 800, squareSize 600 and yOffset 100: top = 100 + (1500 -
                        // 800) / 2 = 450, giving Rect(450, 200, 1050, 800), measured from the
                        // right edge of the stored width.
                        val top = region.yOffset + (width - region.viewportHeight) / 2
                        Rect(
                            width - top - region.squareSize,
                            (height - region.squareSize) / 2,
                            width - top,
                            (height + region.squareSize) / 2
                        )
                    } else {
                        // Example for an unrotated 1000x1500 image with the same region: top = 450
                        // and the result is Rect(200, 450, 800, 1050), centred across the width;
                        // integer division drops odd remainders.
                        val top = region.yOffset + (height - region.viewportHeight) / 2
                        Rect(
                            (width - region.squareSize) / 2,
                            top,
                            (width + region.squareSize) / 2,
                            top + region.squareSize
                        )
                    }

                    // Only the cropped rectangle is decoded; a failed decode or a null input
                    // stream leaves bitmap null.
                    decodeRegion(square, null)
                }
            }
        }

        if (bitmap != null) {
            takePhotoContinuation?.let {
                // Scales to 375x375 with filter false, which uses nearest-neighbour sampling.
                val scaledBitmap =
                    Bitmap.createScaledBitmap(bitmap, GENERATED_IMG_SIZE, GENERATED_IMG_SIZE, false)
                val matrix = Matrix()
                // The rotation undoes the EXIF angle; because later preScale calls are
                // concatenated before it, each mirror acts on the unrotated image first.
                matrix.preRotate(-rotation.toFloat(), 1f, 1f)
                // isFlippedVertically mirrors the x axis at 0 or 180 degrees and the y axis at 90
                // or 270, while isFlippedHorizontally always mirrors x.
                if (isFlippedVertically) {
                    if (rotation == 0 || rotation == 180) {
                        matrix.preScale(-1f, 1f)
                    } else {
                        matrix.preScale(1f, -1f)
                    }
                }
                if (isFlippedHorizontally) {
                    matrix.preScale(-1f, 1f)
                }

                // Applies the matrix with filtering on; turning a square by 90 degrees keeps it
                // 375x375.
                val rotatedBitmap = Bitmap.createBitmap(
                    scaledBitmap, 0, 0, GENERATED_IMG_SIZE, GENERATED_IMG_SIZE, matrix, true
                )
                it.resume(rotatedBitmap)
            }
        } else {
            takePhotoContinuation?.resume(null)
        }

        // Cleared on both paths so a later dispose cannot resume the same continuation again.
        takePhotoContinuation = null

        popBackStack()
    }

    private suspend fun handleChooseFromGalleryEvent() {
        // A null URI leaves the state unchanged.
        val uri = intentHelper.chooseImageFromGallery()
        if (uri != null) {
            setState(currentState.copy(imageUri = uri.toString()))
        }
    }

    /**
     * Resets the state and resumes any waiting caller with null, so takePhoto does not stay
     * suspended once the screen is disposed.
     */
    private suspend fun handleOnDisposeEvent() {
        setState(CameraState.initial)
        takePhotoContinuation?.resume(null)
        takePhotoContinuation = null
    }

    companion object {

        /**
         * Side length in pixels of the square bitmap handed to the caller.
         */
        private const val GENERATED_IMG_SIZE = 375
    }
}
