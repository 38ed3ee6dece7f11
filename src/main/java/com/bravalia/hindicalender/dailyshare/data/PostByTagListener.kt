/*
 * Forwards both outcomes of a posts-by-tag call, unchanged, to the wrapped listener. That listener
 * is not null-checked, so it must be given.
 */
package com.bravalia.hindicalender.dailyshare.data

import com.bravalia.hindicalender.dailyshare.data.model.response.Posts
import com.bravalia.hindicalender.dailyshare.network.rest.ResponseListner

/** Hands a page of posts by tag on to the caller's listener. */
class PostByTagListener(private val listener: ResponseListner<Posts>) : ResponseListner<Posts>() {
    override fun onSuccess(response: Posts?) = listener.onSuccess(response)

    override fun onFailure(e: Throwable?) = listener.onFailure(e)
}
