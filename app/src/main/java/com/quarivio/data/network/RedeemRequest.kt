/*
 * Request body carrying a single code, serialized under the key code.
 */
package com.quarivio.data.network

import kotlinx.serialization.Serializable

@Serializable
class RedeemRequest(val code: String)
