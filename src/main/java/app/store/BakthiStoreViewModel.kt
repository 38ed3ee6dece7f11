/*
 * Lets the UI load the store's item list or featured list through the shared BakthiStoreRepository
 * and relays results to the caller's StoreListener. The online check runs here and again in the
 * repository, so going offline between the two checks means no callback at all. Null lists and
 * null messages are dropped, leaving the caller without a callback.
 */
package app.store

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.CalendarApplication
import com.bravalia.hindicalender.Utilis.Utils
import com.bravalia.hindicalender.bakthi_store.data.Data

class BakthiStoreViewModel(application: Application) : AndroidViewModel(application) {
   /**
    * Results arrive on the main thread, through RetrofitHolder's callback executor.
    */
   fun loadItems(responseListener: StoreListener) {
        if (Utils.isOnline(CalendarApplication.getContext())) {
            BakthiStoreRepository.getInstance()?.fetchItems(object : StoreListener {
                override fun onSuccess(list: ArrayList<Data>?) {
                    list?.let { responseListener.onSuccess(it) }
                }
                override fun onFailure(message: String?) {
                    message?.let { responseListener.onFailure(it) }
                }
            })
        }
    }
    fun loadFeatured(responseListener: StoreListener) {
        if (Utils.isOnline(CalendarApplication.getContext())) {
            BakthiStoreRepository.getInstance()?.fetchFeatured(object : StoreListener {
                override fun onSuccess(list: ArrayList<Data>?) {
                    list?.let { responseListener.onSuccess(it) }
                }
                override fun onFailure(message: String?) {
                    message?.let { responseListener.onFailure(it) }
                }
            })
        }
    }
}
