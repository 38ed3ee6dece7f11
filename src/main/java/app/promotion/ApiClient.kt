/*
 * Builds and caches one Retrofit instance for the promotions API and supplies the OkHttp
 * interceptor it uses. createService reads the stored api token once, wraps it in
 * ApiKeyInterceptor, and keeps the result in the companion's field. The token, context and extra
 * from the first call therefore stay fixed until setService replaces or clears the instance.
 */
package app.promotion

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import config.ServerSetting
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import preferences.PreferenceStore
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient {
  companion object ServiceFactory {
    /**
     * Shared by every caller; while it is null, the next createService builds a new instance.
     */
    private var retrofitService: Retrofit? = null

    fun getService(): Retrofit? {
      return retrofitService
    }

    fun setService(service: Retrofit?) {
      retrofitService = service
    }
    

    /**
     * Lazily builds the shared Retrofit instance with a Gson converter
     * and an interceptor that adds the stored api key.
     */
    fun createService(context: Context?, extra: String?): Retrofit? {
      val gson: Gson = GsonBuilder().setLenient().create()

      if (getService() == null) {
        val client = OkHttpClient.Builder()
        val apiToken: String = PreferenceStore.getInstance(context).apiAuth
        client.addInterceptor(ApiKeyInterceptor(apiToken, extra))
        val httpClient = client.build()

        setService(
          Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(ServerSetting.url("https://api.promotions.example:3004/api/"))
            .client(httpClient)
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
        )
      }

      return getService()
    }
  }

  class ApiKeyInterceptor(
    private val authToken: String,
    private val extra: String?
  ) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
      val request: Request = chain.request()
      val requestBuilder = request.newBuilder()
      // An empty stored token sends the request unchanged, with no api_key header.
      if ("" != authToken) {
        requestBuilder.addHeader("api_key", authToken)
      }
      return chain.proceed(requestBuilder.build())
    }
  }
}
