/*
 * Exposes actions.onFontSelected as an (Int) -> Unit bound to that actions.
 */
package com.quarivio.presentation.features.quotes

private fun onFontSelectedRef(actions: QuotesActions): (Int) -> Unit = actions::onFontSelected
