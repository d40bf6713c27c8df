/*
 * Wraps an IOException from an OkHttp call together with the request that failed.
 */
package com.quarivio.data.network.utils

import java.io.IOException

import okhttp3.Request

class OAuthException(val request: Request, cause: Exception) : IOException(cause)
