package com.bravalia.hindicalender.dailyshare.network.rest

import com.bravalia.hindicalender.dailyshare.data.model.request.PostByTagRequest
import com.bravalia.hindicalender.dailyshare.data.model.request.PostUpdateRequest
import com.bravalia.hindicalender.dailyshare.data.model.response.Categories
import com.bravalia.hindicalender.dailyshare.data.model.response.PostRows
import com.bravalia.hindicalender.dailyshare.data.model.response.Posts
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.RequestBody

/** Runs the daily-status calls off the main thread and hands each answer to its listener on the main thread. */
class NetworkManager(private val service: NetworkService) {

    private fun <T : Any> send(call: Observable<T>, listener: ResponseListner<T>?) {
        val answer = call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        if (listener != null) answer.subscribe(listener) else answer.subscribe({}, {})
    }

    fun getCategories(listener: ResponseListner<Categories>, language: String) =
        send(service.getCategories(language), listener)

    fun getPosts(listener: ResponseListner<Posts>, body: RequestBody) = send(service.getPosts(body), listener)

    fun getPostByTag(listener: ResponseListner<Posts>, request: PostByTagRequest) =
        send(service.getPostByTag(request), listener)

    fun updatePost(listener: ResponseListner<PostRows>?, request: PostUpdateRequest) =
        send(service.updatePost(request), listener)
}
