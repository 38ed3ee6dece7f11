/*
 * The Retrofit interface for NetworkManager. Paths are relative to the base URL of the Retrofit
 * that builds it. Each method returns a cold Observable that sends its request only when
 * subscribed. Request objects are turned into bodies by the converter that Retrofit was built
 * with, while getPosts takes a body that is already built.
 */
package com.bravalia.hindicalender.dailyshare.network.rest

import com.bravalia.hindicalender.dailyshare.data.model.request.PostByTagRequest
import com.bravalia.hindicalender.dailyshare.data.model.request.PostUpdateRequest
import com.bravalia.hindicalender.dailyshare.data.model.response.Categories
import com.bravalia.hindicalender.dailyshare.data.model.response.PostRows
import com.bravalia.hindicalender.dailyshare.data.model.response.Posts
import com.bravalia.hindicalender.network.response.events.UploadFileResponse
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query

/** The app server's calls that NetworkManager makes: daily status, and file uploads. */
interface NetworkService {
    @GET("status/categories")
    fun getCategories(@Query("language") language: String): Observable<Categories>

    @POST("status/posts")
    fun getPosts(@Body body: RequestBody): Observable<Posts>

    @POST("status/posts/tag")
    fun getPostByTag(@Body body: PostByTagRequest): Observable<Posts>

    @PUT("status/posts/update")
    fun updatePost(@Body body: PostUpdateRequest): Observable<PostRows>

    @Multipart
    @POST("files/upload")
    fun uploadFile(@Part files: List<MultipartBody.Part>): Observable<UploadFileResponse>
}
