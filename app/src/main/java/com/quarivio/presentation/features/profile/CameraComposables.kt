/*
 * Holds composable lambdas for the camera screen as values, so the same instances can be passed
 * into the slots of other composables. Two are icons, and one is a preview that renders
 * CameraContent in its initial state. The preview's action object has only empty methods, so it
 * renders but never reacts to input.
 */
package com.quarivio.presentation.features.profile

import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.RestartAlt
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object CameraComposables {
  /**
   * Typed as a RowScope extension so it fits slots whose lambda runs in a row. A null content
   * description marks the icon as decorative for accessibility services.
   */
  internal val restartIcon: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Default.RestartAlt,
        contentDescription = null,
    )
  }

  internal val moreIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.MoreHoriz,
        contentDescription = null,
        modifier = Modifier.size(36.dp),
    )
  }

  internal val cameraScreenPreview: @Composable () -> Unit = {
    CameraContent(
        state = CameraState.initial,
        actions = object : CameraActions {
          public override fun confirmPhoto(region: PhotoRegion?) {
          }
          public override fun popBackStack() {
          }
          public override fun onCreatePreview(view: PreviewView) {
          }
          public override fun onTakePhoto() {
          }
          public override fun chooseFromGallery() {
          }
        },
    )
  }
}
