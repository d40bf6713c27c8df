/*
 * Holds three integer measurements: a vertical offset, a square size and a viewport height.
 */
package com.quarivio.presentation.features.profile

class PhotoRegion(val yOffset: Int, val squareSize: Int, val viewportHeight: Int)
