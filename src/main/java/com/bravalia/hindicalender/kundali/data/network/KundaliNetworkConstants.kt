/*
 * Holds the server's base address and the two error codes, outside the HTTP range, that
 * safeApiCall puts in an ErrorModel.
 */
package com.bravalia.hindicalender.kundali.data.network

/** The astrology server and the error codes of failed calls that are not HTTP statuses. */
object KundaliNetworkConstants {
    const val BASE_URL = "https://astro.app.example/api/"
    const val NO_NETWORK = 1001
    const val UNKNOWN_ERROR = 1002
}
