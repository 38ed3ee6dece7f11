/*
 * Retrofit calls for the store's two item lists, each a Call of Data that the caller runs itself.
 */
package app.store

import com.bravalia.hindicalender.bakthi_store.data.Data
import retrofit2.Call
import retrofit2.http.GET

/** The Bhakti store's lists: the popular items and today's featured deals. */
interface BakthiStoreApi {
    @GET("store/items")
    fun getItems(): Call<ArrayList<Data>>

    @GET("store/featured")
    fun getFeatured(): Call<ArrayList<Data>>
}
