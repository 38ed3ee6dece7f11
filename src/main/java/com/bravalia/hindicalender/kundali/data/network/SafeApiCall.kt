/*
 * Wraps a suspend server call so that callers get an Either instead of an exception. It first
 * checks connectivity through the application context and gives up at once when offline. Otherwise
 * it runs the call; an HTTP error keeps its status code and the body's "message" field, and any
 * other exception becomes UNKNOWN_ERROR with the exception's message.
 */
package com.bravalia.hindicalender.kundali.data.network

import com.CalendarApplication
import com.bravalia.hindicalender.Utilis.Utils
import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel
import com.google.gson.JsonParser
import com.panchang.gujaraticalender.R
import retrofit2.HttpException

/** Runs one server call: offline, an HTTP error or a failure gives the Left with its ErrorModel. */
suspend fun <T> safeApiCall(call: suspend () -> T): Either<ErrorModel, T> {
    val context = CalendarApplication.getAppContext()
    if (!Utils.isOnline(context)) {
        return Either.Left(ErrorModel(KundaliNetworkConstants.NO_NETWORK, context.getString(R.string.no_net_des)))
    }
    return try {
        Either.Right(call())
    } catch (e: HttpException) {
        // A missing error body, a body that is not JSON, or one with no "message" throws inside
        // runCatching and gives null, so the HTTP status message is used instead.
        val message = runCatching {
            JsonParser.parseString(e.response()?.errorBody()?.string()).asJsonObject.get("message").asString
        }.getOrNull()
        Either.Left(ErrorModel(e.code(), message ?: e.message()))
    } catch (e: Exception) {
        Either.Left(ErrorModel(KundaliNetworkConstants.UNKNOWN_ERROR, e.message))
    }
}
