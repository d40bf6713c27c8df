/*
 * Reads the current credentials without suspending, from the state flow's latest value, which may
 * be null.
 */
package com.quarivio.domain.services

import com.quarivio.domain.model.Credentials

fun AuthService.getCredentials(): Credentials? = credentialsFlow.value
