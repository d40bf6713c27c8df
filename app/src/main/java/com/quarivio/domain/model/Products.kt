/*
 * Shared calendar and currency constants; WEEKS_IN_YEAR truncates 365.25/7 to 52, and
 * MONTHS_IN_YEAR truncates 365.25/30 to 12.
 */
package com.quarivio.domain.model

import java.text.DecimalFormat

const val DAYS_IN_WEEK = 7
const val DAYS_IN_MONTH = 30
const val DAYS_IN_YEAR = 365.25F
const val WEEKS_IN_YEAR = (DAYS_IN_YEAR / DAYS_IN_WEEK).toInt()
const val MONTHS_IN_YEAR = (DAYS_IN_YEAR / DAYS_IN_MONTH).toInt()
const val EURO_CURRENCY_CODE = "EUR"
const val USD_CURRENCY_CODE = "USD"
val priceFormat = DecimalFormat("#.00")
