/*
 * Declares a suspending holder for credentials, where both reading and writing allow null.
 */
package com.quarivio.domain.repositories

import com.quarivio.domain.model.Credentials

interface CredentialsRepository {
    suspend fun get(): Credentials?
    suspend fun put(value: Credentials?)
}
