/*
 * Retrofit account endpoints, each posting a JSON body; register, login and refresh return an
 * AuthResponse, the others return nothing.
 */
package com.quarivio.data.network

import retrofit2.http.Body
import retrofit2.http.POST

interface AuthApi {
    @POST("auth/register")
    suspend fun register(@Body authRequest: AuthRequest): AuthResponse

    @POST("auth/login")
    suspend fun login(@Body authRequest: AuthRequest): AuthResponse

    /**
     * Refresh takes the same AuthRequest body type as login.
     */
    @POST("auth/refresh")
    suspend fun refresh(@Body request: AuthRequest): AuthResponse

    /**
     * Any response body is discarded, but a non-2xx status still throws from the suspend call.
     */
    @POST("auth/logout")
    suspend fun logout(@Body authRequest: AuthRequest)

    @POST("auth/detach")
    suspend fun detach(@Body request: AuthRequest)

    @POST("auth/replace")
    suspend fun replace(@Body request: AuthRequest)

    @POST("auth/reset-password")
    suspend fun resetPassword(@Body request: AuthResetPasswordRequest)

    @POST("auth/delete-account")
    suspend fun deleteAccount(@Body request: AuthRequest)
}
