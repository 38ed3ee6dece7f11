/*
 * Wraps NetworkService so that every call goes through send. send subscribes on the IO scheduler
 * and delivers on the Android main thread, so listeners may touch views directly. Each call starts
 * as soon as it is made, and its listener, as the subscriber, gets the response or the error.
 * prepareFileMultiPartBody turns a picked file into an upload part; all parts are then sent
 * together in a single uploadFile request.
 */
package com.bravalia.hindicalender.dailyshare.network.rest

import android.content.Context
import com.bravalia.hindicalender.dailyshare.data.model.request.PostByTagRequest
import com.bravalia.hindicalender.dailyshare.data.model.request.PostUpdateRequest
import com.bravalia.hindicalender.dailyshare.data.model.response.Categories
import com.bravalia.hindicalender.dailyshare.data.model.response.PostRows
import com.bravalia.hindicalender.dailyshare.data.model.response.Posts
import com.bravalia.hindicalender.network.response.events.UploadFileResponse
import com.bravalia.hindicalender.ui.events.AttachmentFile
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Runs the app server's calls off the main thread and hands each answer to its listener on the main thread. */
class NetworkManager(private val service: NetworkService) {

    /**
     * The in T variance lets a listener typed for a supertype of the response be passed in.
     */
    private fun <T : Any> send(call: Observable<T>, listener: ResponseListner<in T>) {
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(listener)
    }

    fun getCategories(listener: ResponseListner<Categories>, language: String) =
        send(service.getCategories(language), listener)

    fun getPosts(listener: ResponseListner<Posts>, body: RequestBody) = send(service.getPosts(body), listener)

    fun getPostByTag(listener: ResponseListner<Posts>, request: PostByTagRequest) =
        send(service.getPostByTag(request), listener)

    fun updatePost(listener: ResponseListner<PostRows>, request: PostUpdateRequest) =
        send(service.updatePost(request), listener)

    /** The file's bytes as an upload part; null when the file can't be read. */
    fun prepareFileMultiPartBody(context: Context, file: AttachmentFile): MultipartBody.Part? {
        val uri = file.uri ?: return null
        // Falls back to a generic binary type when the resolver cannot tell the file's type.
        val type = context.contentResolver.getType(uri) ?: "application/octet-stream"
        // Reads the whole file into memory. A null stream, a read failure or any exception gives
        // null, and so no part.
        val bytes = try {
            context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
        } catch (e: Exception) {
            null
        } ?: return null
        // The name is taken in this order: the URI's last path segment, then the file's own name,
        // then the word file.
        val name = uri.lastPathSegment ?: file.name ?: "file"
        // Each part carries the form field name files itself, because the service's @Part list
        // adds no name.
        return MultipartBody.Part.createFormData("files", name, bytes.toRequestBody(type.toMediaTypeOrNull()))
    }

    /**
     * Every part goes in one request, and the listener receives the server's single response.
     */
    fun uploadFile(listener: ResponseListner<UploadFileResponse?>, parts: ArrayList<MultipartBody.Part>) =
        send(service.uploadFile(parts), listener)
}
