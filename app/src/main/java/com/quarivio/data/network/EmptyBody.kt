/*
 * Field-less serializable singleton, encoded by kotlinx.serialization as an empty JSON object.
 */
package com.quarivio.data.network

import kotlinx.serialization.Serializable

@Serializable
object EmptyBody
