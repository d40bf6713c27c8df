package com.quarivio.di

/**
 * Read timeout in seconds, private to this file.
 */
private const val READ_TIMEOUT_DELAY_SECONDS = 30L
