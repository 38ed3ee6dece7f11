/*
 * Fetches the store item list and the featured list with asynchronous Retrofit calls through
 * RetrofitHolder's shared client, and reports results to a StoreListener. When offline, both
 * fetches do nothing. The listener also gets no call for a non-successful HTTP status, a
 * successful response with no body, or a failure with no message. Callbacks arrive on the main
 * thread through RetrofitHolder's callback executor.
 */
package app.store

import com.CalendarApplication
import com.bravalia.hindicalender.Utilis.Utils
import com.bravalia.hindicalender.bakthi_store.data.Data
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BakthiStoreRepository {
    fun fetchItems(listner: StoreListener) {
        if (Utils.isOnline(CalendarApplication.getContext())) {
            // getClient reuses the client built on its first call, so the context and key passed
            // here matter only if no client exists yet.
            val call = RetrofitHolder.getClient(CalendarApplication.getContext(),"")?.create(BakthiStoreApi::class.java)?.getItems()
            if (call != null) {
                call.enqueue(object : Callback<ArrayList<Data>> {
                    override fun onResponse(call: Call<ArrayList<Data>>, response: Response<ArrayList<Data>>) {
                        if (response.isSuccessful) {
                            response.body()?.let { listner.onSuccess(it) }
                        }
                    }

                    override fun onFailure(call: Call<ArrayList<Data>>, t: Throwable) {
                        t.message?.let { listner.onFailure(it) }
                    }
                })
            }
        }
    }
    fun fetchFeatured(listner: StoreListener) {
        if (Utils.isOnline(CalendarApplication.getContext())) {
            val call = RetrofitHolder.getClient(CalendarApplication.getContext(),"")?.create(BakthiStoreApi::class.java)?.getFeatured()
            if (call != null) {
                call.enqueue(object : Callback<ArrayList<Data>> {
                    override fun onResponse(call: Call<ArrayList<Data>>, response: Response<ArrayList<Data>>) {
                        if (response.isSuccessful) {
                            response.body()?.let { listner.onSuccess(it) }
                        }
                    }

                    override fun onFailure(call: Call<ArrayList<Data>>, t: Throwable) {
                        t.message?.let { listner.onFailure(it) }
                    }
                })
            }
        }
    }

    companion object  BakthiStoreRepositoryFactory {
        /**
         * Volatile so that a write made under the lock is seen by threads that read the field
         * outside it.
         */
        @Volatile
        private var instance: BakthiStoreRepository? = null
        private val lock = Any()

        /**
         * Creates the repository on the first call and returns that same one afterwards.
         */
        fun getInstance(): BakthiStoreRepository? {
            if (instance == null) {
                synchronized(lock) { instance = BakthiStoreRepository() }
            }
            return instance
        }
    }
}
