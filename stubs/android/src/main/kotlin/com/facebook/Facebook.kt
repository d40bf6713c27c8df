// A stand-in for the Facebook SDK core (sign-in), with only the members that sign-in needs. Not
// the real library: it reaches no Facebook server. No one is signed in (the current access token
// is null) until a test's own call hands one in with AccessToken.setCurrentAccessToken.
package com.facebook

import android.os.Bundle
import org.json.JSONObject

class AccessToken(accessToken: String, val applicationId: String, val userId: String) {
    val token: String = accessToken

    companion object {
        private var current: AccessToken? = null

        @JvmStatic
        fun getCurrentAccessToken(): AccessToken? = current

        @JvmStatic
        fun setCurrentAccessToken(accessToken: AccessToken?) {
            current = accessToken
        }
    }
}

class Profile(val id: String?, val name: String?) {

    companion object {
        private var current: Profile? = null

        @JvmStatic
        fun getCurrentProfile(): Profile? = current

        @JvmStatic
        fun setCurrentProfile(profile: Profile?) {
            current = profile
        }
    }
}

interface CallbackManager {
    object Factory {
        @JvmStatic
        fun create(): CallbackManager = object : CallbackManager {}
    }
}

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)
    fun onCancel()
    fun onError(error: FacebookException)
}

open class FacebookException(message: String? = null) : RuntimeException(message)

/**
 * No Graph API server stands behind this stand-in: a "me" request answers only the id that its
 * access token carries.
 */
class GraphRequest private constructor(
    val accessToken: AccessToken?,
    private val callback: GraphJSONObjectCallback?,
) {
    var parameters: Bundle = Bundle()

    fun executeAndWait(): GraphResponse {
        val response = GraphResponse(accessToken?.let { JSONObject().put("id", it.userId) })
        callback?.onCompleted(response.jsonObject, response)
        return response
    }

    fun interface GraphJSONObjectCallback {
        fun onCompleted(obj: JSONObject?, response: GraphResponse?)
    }

    companion object {
        @JvmStatic
        fun newMeRequest(accessToken: AccessToken?, callback: GraphJSONObjectCallback?) =
            GraphRequest(accessToken, callback)
    }
}

class GraphResponse(val jsonObject: JSONObject?)
