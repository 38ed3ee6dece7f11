/*
 * Creates the Retrofit implementation of NetworkService from the Retrofit that ApiClientProvider
 * returns. Each call creates a new service object.
 */
package com.bravalia.hindicalender.dailyshare.network

import app.billing.ApiClientProvider
import com.bravalia.hindicalender.dailyshare.network.rest.NetworkService

/** Builds the app server's service (https://api.app.example:3004/api/, with the token and logging interceptors). */
object NetworkModule {
    @JvmStatic
    fun providesNetworkService(): NetworkService =
        ApiClientProvider.provideRetrofit().create(NetworkService::class.java)
}
