package com.quarivio.domain.services

import com.facebook.AccessToken
import com.quarivio.domain.model.Credentials
import com.quarivio.domain.model.User
import kotlinx.coroutines.flow.StateFlow

/**
 * Provides methods to manage auth services.
 */
interface AuthService {
    /**
     * As a StateFlow it always holds a current value, which the credentials extension reads
     * synchronously. That value may be null.
     */
    val credentialsFlow: StateFlow<Credentials?>

    /**
     * Registers new user account providing email and other parameters
     * from the Facebook
     */
    suspend fun register(email: String, accessToken: AccessToken): Credentials

    /**
     * Logins providing user's email and password.
     */
    suspend fun login(email: String, password: String): Credentials

    /**
     * Logins using Facebook token.
     */
    suspend fun facebookLogin(userId: String, token: String): Credentials

    /**
     * Registers new user account providing email and password.
     */
    suspend fun register(email: String, password: String): Credentials

    /**
     * Logout current user.
     */
    suspend fun logout()

    /**
     * Delete user's account.
     */
    suspend fun deleteAccount()

    /**
     * Setup old facebook token to have new user id.
     */
    suspend fun replaceFacebookUserId(userId: String, token: String)

    /**
     * Detach facebook user id from old one.
     */
    suspend fun detachFacebook(userId: String)

    /**
     * Restores credentials from local storage.
     */
    suspend fun restoreSavedCredentials(): User.Id?

    /**
     * Performs reset password operation to provided email.
     */
    suspend fun resetPassword(email: String)

    /**
     * Refreshes auth token in background.
     */
    suspend fun refreshToken()

    /**
     * Unlike the other auth calls, this accepts a null token and may return null instead of
     * Credentials.
     */
    suspend fun changePassword(userId: User.Id, token: String?, password: String): Credentials?
}
