/*
 * An OkHttp interceptor that reads the token again for every request, so a login or logout applies
 * to the next call without rebuilding the client.
 */
package com.bravalia.hindicalender.dailyshare.network.rest

import android.content.Context
import com.bravalia.hindicalender.Utilis.PreferenceUtills
import okhttp3.Interceptor
import okhttp3.Response

/** Sends the logged-in user's token (the token preference) with each request, when there is one. */
class AuthInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = PreferenceUtills.getInstance(context).getToken()
        val request = chain.request()
        // A null or empty token sends the request unchanged. header replaces any Authorization
        // header that is already set.
        return chain.proceed(
            if (token.isNullOrEmpty()) request
            else request.newBuilder().header("Authorization", "Bearer $token").build()
        )
    }
}
