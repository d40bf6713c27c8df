/*
 * Exposes actions.refresh as a function value bound to the given actions.
 */
package com.quarivio.presentation.features.quotes

private fun refreshRef(actions: QuotesActions): () -> Unit = actions::refresh
