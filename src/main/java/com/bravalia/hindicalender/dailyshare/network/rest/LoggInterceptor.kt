/*
 * An OkHttp interceptor that writes the method, the full URL and the status code to the debug log
 * once the response arrives.
 */
package com.bravalia.hindicalender.dailyshare.network.rest

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/** Logs each request and the status of its response. */
class LoggInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // If proceed throws, nothing is logged and the error passes on to the caller.
        val response = chain.proceed(request)
        Log.d("Network", "${request.method} ${request.url} -> ${response.code}")
        return response
    }
}
