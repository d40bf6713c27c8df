/*
 * Turns failed backend calls into typed domain errors and retries once after refreshing an expired
 * session. apiCall runs the request on the IO dispatcher and passes any HttpException to
 * convertErrorBody, which parses the JSON error body into a BackendException. A TokenExpired
 * result triggers authService.refreshToken followed by a single retry. safeApiCall wraps apiCall
 * and reduces non-cancellation failures to null.
 */
package com.quarivio.data.repositories

import com.quarivio.R
import com.quarivio.data.network.BackendError
import com.quarivio.domain.BackendException
import com.quarivio.domain.services.AuthService
import com.quarivio.domain.services.StringResolver
import io.github.aakira.napier.Napier
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import retrofit2.HttpException

/**
 * Base repository with backend error mapping and automatic token refresh on expired tokens.
 */
open class BaseRepositoryImpl protected constructor(
    private val stringResolver: StringResolver,
    protected val authService: AuthService?,
    val json: Json
) {
    /**
     * Scope for work that subclasses launch; the SupervisorJob keeps one failed child from
     * cancelling the others, and Main.immediate skips re-dispatching when the code is already on
     * the main thread.
     */
    protected val repositoryScope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main.immediate + CoroutineName("RepositoryScope")
    )

    /**
     * Maps the error body's code to a BackendException: user-facing cases carry a message from the
     * string resolver, session cases are bare objects, and an unrecognised code becomes Unknown
     * with the code formatted into its message.
     */
    private fun convertErrorBody(throwable: HttpException): BackendException? {
        return try {
            // Any step may be null, such as a response with no error body, which leads to the null
            // result below.
            val errorBody = throwable.response()?.errorBody()?.source()?.readUtf8()
            if (errorBody != null) {
                val error = json.decodeFromString<BackendError>(errorBody)

                when {
                    error.code == BackendError.UserNotFound ->
                        BackendException.UserNotFound(stringResolver.getString(R.string.error_user_not_found))
                    error.code == BackendError.InvalidPassword ->
                        BackendException.InvalidPassword(stringResolver.getString(R.string.error_invalid_password))
                    error.code == BackendError.UserAlreadyExists ->
                        BackendException.UserAlreadyExists(stringResolver.getString(R.string.error_user_already_exists))
                    error.code == BackendError.TokenExpired ->
                        BackendException.TokenExpired
                    error.code == BackendError.AuthorizationRequired ->
                        BackendException.AuthorizationRequired
                    error.code == BackendError.InvalidUserId ->
                        BackendException.InvalidUserId
                    error.code == BackendError.InvalidRefreshToken ->
                        BackendException.InvalidRefreshToken
                    error.code == BackendError.InvalidCode ->
                        BackendException.InvalidCode(stringResolver.getString(R.string.error_invalid_code))
                    error.code == BackendError.InvalidResetToken ->
                        BackendException.InvalidResetToken(stringResolver.getString(R.string.error_invalid_reset_token))
                    error.code == BackendError.NotFound ->
                        BackendException.NotFound(stringResolver.getString(R.string.error_not_found))
                    error.code == BackendError.AlreadyRedeemed ->
                        BackendException.AlreadyRedeemed(stringResolver.getString(R.string.error_already_redeemed))
                    else -> BackendException.Unknown(stringResolver.getString(R.string.error_backend_unknown, error.code))
                }
            } else null
        } catch (e: Exception) {
            // A body that cannot be read or decoded as BackendError also yields null, so the
            // caller falls back to the raw HttpException.
            null
        }
    }

    /**
     * Returns the call's value or throws; a mapped TokenExpired is the only failure retried, and
     * only when an AuthService was supplied.
     */
    suspend fun <T> apiCall(call: suspend () -> T): T {
        return supervisorScope {
            try {
                try {
                    withContext(Dispatchers.IO) {
                        call()
                    }
                } catch (e: HttpException) {
                    val backendException = convertErrorBody(e)
                    // The original HttpException is rethrown when its body could not be mapped;
                    // other exception types are not caught here and pass through unmapped.
                    throw backendException ?: e
                }
            } catch (e: BackendException.TokenExpired) {
                // Refresh the token and retry the call once the session is renewed
                if (authService != null) {
                    withContext(Dispatchers.IO) {
                        // An exception from the refresh propagates to the caller and the retry is
                        // skipped.
                        authService.refreshToken()
                        // The retry is made once, and a TokenExpired on the retry reaches the
                        // caller.
                        try {
                            call()
                        } catch (retryException: HttpException) {
                            throw convertErrorBody(retryException) ?: retryException
                        }
                    }
                } else {
                    throw e
                }
            }
        }
    }

    /**
     * Same as apiCall, but a failure that remains after mapping and retry yields null instead of
     * an exception.
     */
    suspend fun <T> safeApiCall(call: suspend () -> T): T? {
        return try {
            apiCall(call)
        } catch (e: CancellationException) {
            // Cancellation is rethrown because swallowing it would keep a cancelled coroutine
            // running.
            throw e
        } catch (e: Throwable) {
            // Every other Throwable is logged and turned into null.
            Napier.w("Exception in safeApiCall", e)
            null
        }
    }
}
