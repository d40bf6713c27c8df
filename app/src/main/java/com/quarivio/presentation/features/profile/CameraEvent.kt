/*
 * Events the camera view model queues and then handles; ConfirmPhoto carries the crop region,
 * where null resets the screen instead of finishing, OnCreatePreview carries the view to bind the
 * camera to, and WrappedBaseEvent carries a shared base event.
 */
package com.quarivio.presentation.features.profile

import androidx.camera.view.PreviewView
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.UiEvent

sealed class CameraEvent : UiEvent {
    class ConfirmPhoto(
        val region: PhotoRegion?
    ) : CameraEvent()

    data object ChooseFromGallery : CameraEvent()

    data object TakePhoto : CameraEvent()

    class OnCreatePreview(
        val view: PreviewView
    ) : CameraEvent()

    data object OnDispose : CameraEvent()

    class WrappedBaseEvent(val wrapped: BaseEvent) : CameraEvent()
}
