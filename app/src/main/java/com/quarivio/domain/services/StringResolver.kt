package com.quarivio.domain.services

/**
 * Provides strings which are retrieved from resources.
 *
 * Depending on language used strings returned by this class could be different.
 */
interface StringResolver {
    /**
     * Retrieves a string value from the resources.
     */
    fun getString(resId: Int): String

    /**
     * Retrieves a formatted string value from the resources.
     */
    fun getString(resId: Int, vararg formatArgs: Any): String
}
