/*
 * Callbacks the camera screen calls to go back, capture, pick from gallery, confirm a crop and
 * attach the preview.
 */
package com.quarivio.presentation.features.profile

import androidx.camera.view.PreviewView

interface CameraActions {
    fun popBackStack()
    fun confirmPhoto(region: PhotoRegion?)
    fun chooseFromGallery()
    fun onTakePhoto()
    fun onCreatePreview(view: PreviewView)
}
