/*
 * A serializable inline wrapper holding a product's string code.
 */
package com.quarivio.domain.model

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class ProductId(val code: String)
