/*
 * Callable that clears search text by reporting an empty string.
 */
package com.quarivio.presentation.features.discover

internal class ClearSearchText(private val onSearchTextChanged: (String) -> Unit) : () -> Unit {
    override fun invoke() {
        onSearchTextChanged("")
    }
}
