/*
 * Retrofit endpoints for the gods and music lists, each returning LiveData of a Resource wrapper.
 * The arguments are sent as query parameters.
 */
package api

import androidx.lifecycle.LiveData
import com.lanmevo.mantra.data.entity.GodModel
import com.lanmevo.mantra.data.entity.MusicModel
import network.Resource
import retrofit2.http.GET
import retrofit2.http.Query

/** The music server: gods by language, and a god's tracks of one category. */
interface RemoteApi {
    @GET("mantra/gods")
    fun getGods(@Query("language") language: String): LiveData<Resource<List<GodModel?>?>?>?

    @GET("mantra/music")
    fun getMusic(
        @Query("language") language: String,
        @Query("category") category: String,
        @Query("god") god: String
    ): LiveData<Resource<List<MusicModel?>?>?>?
}
