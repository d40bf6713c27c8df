/*
 * Adds an Authorization header to each outgoing OkHttp request when credentials are available. The
 * header is the token type and access token joined by a space. Any IOException from the rest of
 * the chain is logged and rethrown as OAuthException, carrying the request actually sent.
 */
package com.quarivio.data.network.utils

import com.quarivio.domain.services.AuthService
import com.quarivio.domain.services.getCredentials

import io.github.aakira.napier.Napier

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

private const val TAG = "OAuthInterceptor"

object OAuthInterceptor : Interceptor {
    /**
     * Until this is set, requests go out without the header.
     */
    var authService: AuthService? = null

    @Throws(OAuthException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val credentials = authService?.getCredentials()
        credentials?.let {
            request = request.newBuilder().header("Authorization", "${it.tokenType} ${it.accessToken}").build()
        }
        try {
            return chain.proceed(request)
        } catch (e: IOException) {
            Napier.w("Request to ${request.url}", e, TAG)
            throw OAuthException(request, e)
        }
    }
}
