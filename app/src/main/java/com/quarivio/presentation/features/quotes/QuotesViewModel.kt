package com.quarivio.presentation.features.quotes

/**
 * Upper limit on the number of quotes.
 */
const val MAX_QUOTES = 500
