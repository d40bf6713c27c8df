/*
 * Exposes actions.onApplyTheme as a (Boolean) -> Unit bound to that actions instance.
 */
package com.quarivio.presentation.features.quotes

private fun onApplyThemeRef(actions: QuotesActions): (Boolean) -> Unit = actions::onApplyTheme
