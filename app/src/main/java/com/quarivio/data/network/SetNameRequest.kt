/*
 * Serializable request body that holds only a new name.
 */
package com.quarivio.data.network

import kotlinx.serialization.Serializable

@Serializable
class SetNameRequest(val name: String)
