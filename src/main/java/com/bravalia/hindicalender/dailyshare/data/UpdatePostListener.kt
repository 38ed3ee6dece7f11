/*
 * Forwards a post update's result or error to the wrapped listener. With a null listener both
 * outcomes are ignored: the update still runs, but no one is told.
 */
package com.bravalia.hindicalender.dailyshare.data

import com.bravalia.hindicalender.dailyshare.data.model.response.PostRows
import com.bravalia.hindicalender.dailyshare.network.rest.ResponseListner

/** Hands the updated post on to the caller's listener, when there is one. */
class UpdatePostListener(private val listener: ResponseListner<PostRows>?) : ResponseListner<PostRows>() {
    override fun onSuccess(response: PostRows?) {
        listener?.onSuccess(response)
    }

    override fun onFailure(e: Throwable?) {
        listener?.onFailure(e)
    }
}
