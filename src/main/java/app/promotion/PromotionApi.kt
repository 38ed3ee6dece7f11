/*
 * Retrofit call for the promotions of one language, returned as a Call that the caller runs.
 */
package app.promotion

import com.bravalia.hindicalender.bakthi_store.promotion.data.Root
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** The Bhakti shop's promotions in a language. */
interface PromotionApi {
    @GET("bhakti/promotions")
    fun getPromotions(@Query("language") language: String): Call<Root>
}
