package com.bravalia.hindicalender.dailyshare.network

import com.CalendarApplication
import com.bravalia.hindicalender.dailyshare.network.rest.AuthInterceptor
import com.bravalia.hindicalender.dailyshare.network.rest.LoggInterceptor
import com.bravalia.hindicalender.dailyshare.network.rest.NetworkService
import config.ServerSetting
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object NetworkModule {
    /** The daily-status service of the app's server, with the logging and auth interceptors. */
    @JvmStatic
    fun providesNetworkService(): NetworkService {
        val client = OkHttpClient.Builder()
            .addInterceptor(LoggInterceptor())
            .addInterceptor(AuthInterceptor(CalendarApplication.getContext()))
            .build()
        return Retrofit.Builder()
            .baseUrl(ServerSetting.url("https://api.app.example:3004/api/"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .create(NetworkService::class.java)
    }
}
