package com.quarivio.domain

/**
 * A backend error answer, mapped from its error code by BaseRepositoryImpl. Codes the user may
 * read carry a resolved message; the session errors are plain objects.
 */
sealed class BackendException(message: String? = null) : Exception(message) {
    class UserNotFound(message: String) : BackendException(message)
    class InvalidPassword(message: String) : BackendException(message)
    class UserAlreadyExists(message: String) : BackendException(message)
    object TokenExpired : BackendException()
    object AuthorizationRequired : BackendException()
    object InvalidUserId : BackendException()
    object InvalidRefreshToken : BackendException()
    class InvalidCode(message: String) : BackendException(message)
    class InvalidResetToken(message: String) : BackendException(message)
    class NotFound(message: String) : BackendException(message)
    class AlreadyRedeemed(message: String) : BackendException(message)
    class AlreadyElite(message: String) : BackendException(message)
    class Unknown(message: String) : BackendException(message)
}
