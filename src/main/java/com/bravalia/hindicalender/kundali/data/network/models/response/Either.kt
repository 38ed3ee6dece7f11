/*
 * The two-sided result that safeApiCall returns, which callers branch on with when. Both sides
 * also expose value, an alias of error or response, so either side can be read by the same name.
 */
package com.bravalia.hindicalender.kundali.data.network.models.response

/** A result: the error on the left, the response on the right. */
sealed class Either<out L, out R> {
    data class Left<out L>(val error: L) : Either<L, Nothing>() {
        val value: L get() = error
    }

    data class Right<out R>(val response: R) : Either<Nothing, R>() {
        val value: R get() = response
    }
}
