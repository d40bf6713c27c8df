/*
 * The private constructor limits search-set query values to the two instances defined in the
 * companion.
 */
package com.quarivio.data.network

@JvmInline
value class SearchSet private constructor(val value: String) {
    companion object {
        val AudiosOnly = SearchSet("audios")
        val All = SearchSet("")
    }
}
