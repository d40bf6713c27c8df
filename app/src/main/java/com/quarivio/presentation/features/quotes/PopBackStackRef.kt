/*
 * Exposes actions.popBackStack as a function value bound to the given actions.
 */
package com.quarivio.presentation.features.quotes

private fun popBackStackRef(actions: QuotesActions): () -> Unit = actions::popBackStack
