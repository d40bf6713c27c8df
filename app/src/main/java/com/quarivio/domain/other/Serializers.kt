/*
 * Time-unit constants, where an hour is 60 × 60 = 3600 seconds.
 */
package com.quarivio.domain.other

const val SECONDS_IN_MINUTE = 60

const val SECONDS_IN_HOUR = SECONDS_IN_MINUTE * 60
