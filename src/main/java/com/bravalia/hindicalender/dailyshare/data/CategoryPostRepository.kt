/*
 * Serves daily-share categories and posts to callers through ResponseListner callbacks. Category
 * and post lookups first query the local database on the AppExecutors disk thread, and they call
 * NetworkManager only when that query returns no rows. Server results go to the caller first and
 * are then written to the database in a separate disk task, so a later call for the same data can
 * be answered locally. Tag lookups and post updates always go straight to the network. All network
 * calls use the shared top-level mNetworkManager, so getCategoryPostRepository must run first, or
 * those calls do nothing and no listener is called.
 */
package com.bravalia.hindicalender.dailyshare.data

import android.util.Log
import com.CalendarApplication
import com.bravalia.hindicalender.dailyshare.data.Dao.PostDatabase
import com.bravalia.hindicalender.dailyshare.data.Dao.StatusCategoryDatabase
import com.bravalia.hindicalender.dailyshare.data.model.request.PostByTagRequest
import com.bravalia.hindicalender.dailyshare.data.model.request.PostUpdateRequest
import com.bravalia.hindicalender.dailyshare.data.model.response.Categories
import com.bravalia.hindicalender.dailyshare.data.model.response.Data
import com.bravalia.hindicalender.dailyshare.data.model.response.PostData
import com.bravalia.hindicalender.dailyshare.data.model.response.PostRows
import com.bravalia.hindicalender.dailyshare.data.model.response.Posts
import com.bravalia.hindicalender.dailyshare.network.NetworkModule
import com.bravalia.hindicalender.dailyshare.network.rest.NetworkManager
import com.bravalia.hindicalender.dailyshare.network.rest.NetworkUtils
import com.bravalia.hindicalender.dailyshare.network.rest.ResponseListner
import executors.AppExecutors
import java.util.ArrayList
import java.util.Locale

/**
 * Process-wide singleton state, assigned only by the companion's getCategoryPostRepository.
 */
var dataManager: CategoryPostRepository? = null
var mNetworkManager: NetworkManager? = null

/**
 * Loads categories and posts from the local database, falling back to the server.
 */
class CategoryPostRepository {

    /**
     * The listener is called on the disk-IO thread, not the caller's thread, whether the data
     * comes from the database or from the server.
     */
    fun getCategories(responseListner: ResponseListner<Categories>, language: String) {

        Log.e("getCategories",language)

        AppExecutors.getInstance().diskIO().execute {
            // Matches stored categories by the language uppercased with Locale.ROOT, so "hi" and
            // "HI" find the same rows.
            val categories = StatusCategoryDatabase.getInstance(CalendarApplication.getInstance()).statusCategaryDao.queryByLanguage(language.uppercase(
                Locale.ROOT))

            // An empty result counts as a cache miss and triggers a server fetch.
            if (categories.size > 0){
                var myCategories = Categories()
                myCategories.data = categories as ArrayList<Data>
                Log.e("responseListnerCategory",myCategories.data.toString())
                responseListner.onSuccess(myCategories)
            }else{
                getCategoriesFromServer(responseListner,language)
            }
        }

    }

    private fun getCategoriesFromServer(responseListner: ResponseListner<Categories>, language: String){
        Log.e("getCategoriesFromServer",language)
        mNetworkManager?.getCategories(object : ResponseListner<Categories>() {
            override fun onFailure(e: Throwable?) {
                responseListner.onFailure(e)
                Log.d("API", "error" + e?.localizedMessage)
            }

            override fun onSuccess(data: Categories?) {
                // A missing body or missing category list is reported as onFailure with a null
                // throwable, so listeners must handle a null error.
                if (data == null || data.data == null){
                    responseListner.onFailure(null)
                } else {
                    Log.e("responseListnerCategory",data.data.toString())
                    responseListner.onSuccess(data)
                    // The caller receives the data before it is cached, so a quick repeat call may
                    // still miss the database and hit the server.
                    AppExecutors.getInstance().diskIO().execute {
                        StatusCategoryDatabase.getInstance(CalendarApplication.getInstance()).statusCategaryDao.insertAll(data.data!!)
                    }
                }
            }
        },language.uppercase())
    }

    fun getPostByTag(responseListner: ResponseListner<Posts>, offset: Int, size: Int, tag: String, language: String){
        Log.e("responseListnerPost",offset.toString() + " : " +size + " : " + tag + " : " + language)
        // Offset and size are sent as strings, and the response goes through PostByTagListener;
        // nothing here reads or writes the database.
        mNetworkManager?.getPostByTag(PostByTagListener(responseListner), PostByTagRequest(offset.toString(), size.toString(),language, tag))
    }

    fun getPosts(
        responseListner: ResponseListner<Posts>,
        categoryId: String,
        offset: Int,
        limit: Int,
        language: String?,
        sort: String
    ){
        Log.e("getPosts",categoryId)
        AppExecutors.getInstance().diskIO().execute {
            // The limit is passed before the offset. A page is served from the database only if
            // this query returns at least one row for it; otherwise the same offset and limit are
            // requested from the server.
            val posts = PostDatabase.getInstance(CalendarApplication.getInstance()).postDao.queryByCategory(categoryId,limit,offset)
            if (posts.size > 0){
                var postdata = PostData()
                postdata.rows = posts as ArrayList<PostRows?>
                var result = Posts()
                result.data = postdata
                Log.e("getPosts","onSuccess : " + postdata)
                responseListner.onSuccess(result)

            }else{
                getPostsFromServer(responseListner,categoryId,offset,limit,language,sort)
            }
        }

    }

    fun getPostsFromServer(
        responseListner: ResponseListner<Posts>,
        categoryId: String,
        offset: Int,
        limit: Int,
        language: String?,
        sort: String
    ){
        Log.e("getPostsFromServer",categoryId)
        // A null language, or a request body that cannot be built, ends the call without invoking
        // the listener, so the caller gets neither success nor failure.
        if (language == null) {
            return
        }
        val reqBody = NetworkUtils.getPostsRequestody(categoryId, offset, limit, language, sort)
                ?: return
        mNetworkManager?.getPosts(object : ResponseListner<Posts>() {
            override fun onFailure(e: Throwable?) {
                responseListner.onFailure(e)
                Log.d("getPosts", "error" + e?.localizedMessage)
            }

            override fun onSuccess(data: Posts?) {
                if (data == null || data.data == null){
                    Log.e("getPosts","onSuccess : no response")
                    responseListner.onFailure(null)
                } else {
                    Log.e("getPosts","onSuccess : " + data)
                    responseListner.onSuccess(data)
                    AppExecutors.getInstance().diskIO().execute {
                        // Only the rows of the page are stored.
                        PostDatabase.getInstance(CalendarApplication.getInstance()).postDao.insertPosts(data.data!!.rows)
                    }
                }
            }
        }, reqBody)
    }

    companion object {

        fun getCategoryPostRepository(): CategoryPostRepository? {
            // Creates both singletons only when both are unset. If mNetworkManager was already
            // assigned while dataManager is still null, this returns null.
            if (mNetworkManager == null && dataManager == null) {
                mNetworkManager =
                    NetworkManager(NetworkModule.providesNetworkService())
                dataManager = CategoryPostRepository()
            }
            return dataManager
        }
    }

    /**
     * The listener may be null, and it is wrapped in UpdatePostListener before the update request
     * is sent.
     */
    fun updatePost(listner:ResponseListner<PostRows>?, postRows : PostUpdateRequest){
        mNetworkManager?.updatePost(UpdatePostListener(listner),postRows)
    }
}
