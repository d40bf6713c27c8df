/*
 * Exposes actions.onEditTheme as a function value bound to the given actions.
 */
package com.quarivio.presentation.features.quotes

private fun onEditThemeRef(actions: QuotesActions): () -> Unit = actions::onEditTheme
