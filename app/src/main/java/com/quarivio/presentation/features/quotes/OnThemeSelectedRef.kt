/*
 * Exposes actions.onThemeSelected as an (Int) -> Unit bound to that actions.
 */
package com.quarivio.presentation.features.quotes

private fun onThemeSelectedRef(actions: QuotesActions): (Int) -> Unit = actions::onThemeSelected
