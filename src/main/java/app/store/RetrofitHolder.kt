/*
 * Holds one Retrofit instance for the store API, built on the first getClient call. It uses a
 * lenient Gson converter, an OkHttp client that adds the api_key header, and a callback executor
 * that posts results to the main thread. The auth token is read from PreferenceStore only when the
 * client is built, so a token stored later is not sent while this instance lives.
 */
package app.store

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.GsonBuilder
import config.ServerSetting
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import preferences.PreferenceStore
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitHolder {
    companion object RetrofitFactory {
        private var retrofit: Retrofit? = null

        fun getClient(context: Context?, apiKey: String?): Retrofit? {
            // The Gson instance is created on every call but used only when the client is first
            // built.
            val gson = GsonBuilder().setLenient().create()

            if (retrofit == null) {
                val okHttpClient = OkHttpClient.Builder()
                val prefs = PreferenceStore.getInstance(context)
                val apiAuth = prefs.getApiAuth()


                with(okHttpClient) {
                    addInterceptor(ApiKeyInterceptor(apiAuth, apiKey))
                }
                retrofit = with(Retrofit.Builder()) {
                    addConverterFactory(GsonConverterFactory.create(gson))
                    baseUrl(ServerSetting.url("https://api.app.example:5200/"))
                    client(okHttpClient.build())
                    // Callback methods are posted to the main looper, so they can update views
                    // directly.
                    callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                    build()
                }
            }

            return retrofit
        }
    }

    // Sends the stored auth token as the api_key header when one is set.
    class ApiKeyInterceptor(private val authToken: String, private val apiKey: String?) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {

            var request = chain.request()
            val builder = request.newBuilder()
            // With an empty token the request goes out unchanged; otherwise header() replaces any
            // existing api_key value.
            if (!"".equals(authToken)) {
                builder.header("api_key", authToken)
            }
            request = builder.build()
            return chain.proceed(request)
        }
    }
}
