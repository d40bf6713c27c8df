/*
 * Exposes actions.onCopyText as a function value bound to the given actions.
 */
package com.quarivio.presentation.features.quotes

private fun onCopyTextRef(actions: QuotesActions): () -> Unit = actions::onCopyText
