/*
 * Carries an optional underlying error message and a user-interaction flag under one fixed
 * message.
 */
package com.quarivio.domain.services

class SubscriptionException(val underlyingErrorMessage: String?, val userInteractionRequired: Boolean) : Exception("Failed to update Subscription, please contact support or try later.")
