/*
 * Wraps a Media3 Player in a value-compared data class.
 */
package com.quarivio.presentation.features.mediaplayers

import androidx.media3.common.Player

data class PlayerHolder(val player: Player)
