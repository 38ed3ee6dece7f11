/*
 * Fetches the promotion list for the server language and reports the result to a
 * PromotionListener. fetchPromotions gets the shared Retrofit service from ApiClient, builds
 * PromotionApi and enqueues the call, and PromotionCallback maps the response to onSuccess or
 * onError.
 */
package app.promotion

import com.CalendarApplication
import com.bravalia.hindicalender.Utilis.Utils
import com.bravalia.hindicalender.bakthi_store.promotion.data.Root
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class PromotionRepository {
  
  /**
   * When offline this tells the listener's onError at once.
   */
  fun fetchPromotions(listener: PromotionListener) {
    if (Utils.isOnline(CalendarApplication.getInstance())) {
      val retrofit: Retrofit? = ApiClient.createService(CalendarApplication.getInstance(), "")
      val api = retrofit?.create(PromotionApi::class.java)
      // Utils.getLanguageForServer(0) supplies the language parameter. If createService returns
      // null, nothing is enqueued and the listener is never called.
      api?.getPromotions(Utils.getLanguageForServer(0))?.enqueue(PromotionCallback(listener))
    } else {
      listener.onError("offline")
    }
  }

  private class PromotionCallback(
    private val listener: PromotionListener
  ) : Callback<Root> {
    override fun onFailure(call: Call<Root>, t: Throwable) {
      if(t.message != null){
        listener.onError(t.message)
      }
    }

    override fun onResponse(call: Call<Root>, response: Response<Root>) {
      // Unsuccessful responses and null bodies go to the listener's onError.
      if(response.isSuccessful) {

        response.body()?.let {
          listener.onSuccess(it)

        } ?: listener.onError(response.message())
      } else {
        listener.onError(response.message())
      }
    }
  }

  companion object {
    @Volatile
    private var instance: PromotionRepository? = null
    private val lock = Any()

     /**
      * Returns the single repository, creating it on first use. The class holds no fields, so
      * callers share only this object.
      */
     fun getInstance(): PromotionRepository? {
      if (instance == null) {
        synchronized(lock) {
          instance = PromotionRepository()
        }
      }
      return instance
    }
  }
}
