/*
 * Defines the client constants sent with auth requests, plus the singleton that runs each sign-in,
 * logout and account call against AuthApi. All sign-in style calls go through signIn, which turns
 * the AuthResponse into Credentials with an absolute expiry time. signIn then hands them to save,
 * the one place that writes the credentials repository as well as the state flow. Ending a session
 * goes through clearSession, which also empties the cache database; a rejected refresh token is
 * the exception and clears only the credentials. Facebook replace, Facebook detach and password
 * reset contact the backend without touching stored credentials.
 */
package com.quarivio.data.services

import com.facebook.AccessToken
import com.quarivio.data.network.AuthApi
import com.quarivio.data.network.AuthRequest
import com.quarivio.data.network.AuthResetPasswordRequest
import com.quarivio.data.network.AuthResponse
import com.quarivio.data.network.GrantType
import com.quarivio.data.network.utils.OAuthInterceptor
import com.quarivio.data.repositories.BaseRepositoryImpl
import com.quarivio.data.room.CacheDatabase
import com.quarivio.domain.BackendException
import com.quarivio.domain.model.Credentials
import com.quarivio.domain.model.User
import com.quarivio.domain.repositories.CredentialsRepository
import com.quarivio.domain.services.AuthService
import com.quarivio.domain.services.StringResolver
import com.soywiz.klock.DateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * The app's client credentials for the auth endpoints; placeholders, no key ships.
 */
internal const val CLIENT_ID = "YOUR_CLIENT_ID"
internal const val CLIENT_SECRET = "YOUR_CLIENT_SECRET"

/**
 * Signs in against the backend and keeps the session: every new token pair is stored in the
 * credentials repository and published on credentialsFlow; logout and account deletion clear
 * both and the cache database. It passes no AuthService to BaseRepositoryImpl, so an expired
 * token here is not refreshed through itself.
 */
@Singleton
class AuthServiceImpl @Inject constructor(
    private val api: AuthApi,
    private val credentialsRepository: CredentialsRepository,
    private val cacheDatabase: CacheDatabase,
    stringResolver: StringResolver,
    json: Json,
) : BaseRepositoryImpl(stringResolver, null, json), AuthService {

    /**
     * Starts null and only gets a value from restoreSavedCredentials or a sign-in, so readers
     * before either see no session.
     */
    private val _credentialsFlow = MutableStateFlow<Credentials?>(null)
    override val credentialsFlow: StateFlow<Credentials?> = _credentialsFlow.asStateFlow()

    init {
        // Every request of the app takes its Authorization header from this service.
        OAuthInterceptor.authService = this
    }

    /**
     * Every argument defaults to null and the client constants are added to each request, so
     * callers name only the fields their grant type uses.
     */
    private fun request(
        email: String? = null,
        password: String? = null,
        userId: User.Id? = null,
        grantType: GrantType? = null,
        resetToken: String? = null,
        refreshToken: String? = null,
        facebookUserId: String? = null,
        facebookToken: String? = null,
        confirmDeletion: Boolean? = null,
    ) = AuthRequest(
        email = email,
        password = password,
        userId = userId,
        grantType = grantType,
        clientId = CLIENT_ID,
        clientSecret = CLIENT_SECRET,
        resetToken = resetToken,
        refreshToken = refreshToken,
        facebookUserId = facebookUserId,
        facebookToken = facebookToken,
        confirmDeletion = confirmDeletion,
    )

    /**
     * The repository is written before the flow, so a collector reacting to the new value already
     * finds it stored; passing null clears both.
     */
    private suspend fun save(credentials: Credentials?) {
        credentialsRepository.put(credentials)
        _credentialsFlow.value = credentials
    }

    private suspend fun signIn(call: suspend () -> AuthResponse): Credentials {
        // If apiCall throws, nothing is saved and the previous credentials stay in place.
        val response = apiCall(call)
        // nowUnixLong counts milliseconds, so expiresIn is scaled by 1000; an expiresIn of 3600
        // puts the expiry 3,600,000 ms, one hour, after now.
        val credentials = Credentials(
            tokenType = response.tokenType,
            accessToken = response.accessToken,
            refreshToken = response.refreshToken,
            expiresAt = DateTime(DateTime.nowUnixLong() + response.expiresIn * 1000),
            userId = response.userId,
        )
        save(credentials)
        return credentials
    }

    private suspend fun clearSession() {
        save(null)
        // Credentials are cleared first; clearAllTables runs on the IO dispatcher because Room
        // refuses to run it on the main thread.
        withContext(Dispatchers.IO) { cacheDatabase.clearAllTables() }
    }

    /**
     * The Facebook SDK token supplies both the Facebook user id and the token string sent in the
     * request.
     */
    override suspend fun register(email: String, accessToken: AccessToken) = signIn {
        api.register(
            request(
                email = email,
                grantType = GrantType.Facebook,
                facebookUserId = accessToken.userId,
                facebookToken = accessToken.token,
            )
        )
    }

    override suspend fun login(email: String, password: String) = signIn {
        api.login(request(email = email, password = password, grantType = GrantType.Password))
    }

    override suspend fun facebookLogin(userId: String, token: String) = signIn {
        api.login(
            request(grantType = GrantType.Facebook, facebookUserId = userId, facebookToken = token)
        )
    }

    override suspend fun register(email: String, password: String) = signIn {
        api.register(request(email = email, password = password, grantType = GrantType.Password))
    }

    /**
     * The local session ends even when the backend can't be told.
     */
    override suspend fun logout() {
        // Read before the call because clearSession below sets it to null; with no session both
        // fields go out as null.
        val credentials = credentialsFlow.value
        safeApiCall {
            api.logout(request(userId = credentials?.userId, refreshToken = credentials?.refreshToken))
        }
        clearSession()
    }

    override suspend fun deleteAccount() {
        // clearSession comes after the call, so if apiCall throws, the local session and cache
        // stay as they were.
        apiCall { api.deleteAccount(request(userId = credentialsFlow.value?.userId, confirmDeletion = true)) }
        clearSession()
    }

    override suspend fun replaceFacebookUserId(userId: String, token: String) {
        // Takes the signed-in user's id, null when signed out; stored credentials are not changed
        // by this call.
        apiCall {
            api.replace(
                request(
                    userId = credentialsFlow.value?.userId,
                    facebookUserId = userId,
                    facebookToken = token,
                )
            )
        }
    }

    override suspend fun detachFacebook(userId: String) {
        apiCall {
            api.detach(request(userId = credentialsFlow.value?.userId, facebookUserId = userId))
        }
    }

    override suspend fun restoreSavedCredentials(): User.Id? {
        // Fills the flow from storage without writing back; with nothing stored, the flow becomes
        // null and so does the result.
        val credentials = credentialsRepository.get()
        _credentialsFlow.value = credentials
        return credentials?.userId
    }

    override suspend fun resetPassword(email: String) {
        apiCall { api.resetPassword(AuthResetPasswordRequest(email, CLIENT_ID, CLIENT_SECRET)) }
    }

    /**
     * A refresh token the backend no longer accepts ends the session.
     */
    override suspend fun refreshToken() {
        // With no session there is nothing to refresh, so no request is made.
        val credentials = credentialsFlow.value ?: return
        try {
            // On success, signIn replaces the stored token pair with the new one.
            signIn {
                api.refresh(
                    request(
                        userId = credentials.userId,
                        grantType = GrantType.RefreshToken,
                        refreshToken = credentials.refreshToken,
                    )
                )
            }
        } catch (e: BackendException.InvalidRefreshToken) {
            // Unlike clearSession, this leaves the cache database alone, and rethrowing lets the
            // caller see why the session ended. Any other failure keeps the old credentials.
            save(null)
            throw e
        }
    }

    /**
     * Sets a new password with the reset token from the mailed link, and signs in with it.
     */
    override suspend fun changePassword(userId: User.Id, token: String?, password: String): Credentials? {
        // Without a reset token no request is sent and null is returned.
        token ?: return null
        return signIn {
            api.login(
                request(
                    userId = userId,
                    password = password,
                    grantType = GrantType.ResetToken,
                    resetToken = token,
                )
            )
        }
    }
}
