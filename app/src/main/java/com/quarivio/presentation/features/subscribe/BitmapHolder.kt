package com.quarivio.presentation.features.subscribe

import android.graphics.Bitmap

/**
 * A plain class, so two holders of the same bitmap are different values and each new capture
 * restarts the effects keyed on it.
 */
class BitmapHolder(val bitmap: Bitmap)
