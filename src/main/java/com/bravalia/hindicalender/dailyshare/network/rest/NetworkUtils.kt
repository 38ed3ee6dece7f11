/*
 * Builds JSON request bodies for NetworkService from request objects.
 */
package com.bravalia.hindicalender.dailyshare.network.rest

import com.bravalia.hindicalender.dailyshare.data.model.request.PostRequest
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object NetworkUtils {
    /** The JSON body of a page of a category's posts. */
    @JvmStatic
    fun getPostsRequestody(categoryId: String, offset: Int, size: Int, language: String, sort: String): RequestBody? =
        Gson().toJson(PostRequest(categoryId, offset, size, language, sort))
            .toRequestBody("application/json; charset=utf-8".toMediaType())
}
