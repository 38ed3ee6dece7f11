/*
 * Builds the Retrofit setup for billing calls. Its OkHttp client runs three interceptors in the
 * order they are added: logging, then auth, then the header lambda. Retrofit pairs that client
 * with Gson conversion and RxJava 3 call adapters. Nothing is cached, so every provideApiService
 * call builds a new OkHttp client and Retrofit instance.
 */
package app.billing

import com.CalendarApplication
import com.bravalia.hindicalender.dailyshare.network.rest.AuthInterceptor
import com.bravalia.hindicalender.dailyshare.network.rest.LoggInterceptor
import config.ServerSetting
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ApiClientProvider {
    companion object ApiClientFactory {

        // Adds the JSON content type and cache headers to each request.
        private fun addCacheHeaders(chain: Interceptor.Chain): Response {
            val request: Request =
                chain.request()
                    .newBuilder()
                    .addHeader("Content-Type", "application/json")
                    .removeHeader("Pragma")
                    .addHeader("Cache-Control", "max-age=30")
                    .build()

            return chain.proceed(request)
        }

        fun provideRetrofit(): Retrofit {
            val okHttpClient = OkHttpClient.Builder()
                .addInterceptor(LoggInterceptor())
                .addInterceptor(AuthInterceptor(CalendarApplication.getContext()))
                .addInterceptor(object : Interceptor {
                    override fun intercept(chain: Interceptor.Chain): Response {
                        return addCacheHeaders(chain)
                    }
                })
                .build()

            return Retrofit.Builder()
                .baseUrl(ServerSetting.url("https://api.app.example:3004/api/"))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
        }




        /**
         * Each call goes through provideRetrofit, so callers that want one shared service must
         * keep the returned instance.
         */
        fun provideApiService(): ApiService {
            return provideRetrofit().create(ApiService::class.java)
        }
    }
}
