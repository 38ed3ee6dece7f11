/*
 * Starts a promotion load from a ViewModel and passes the results through ResponseForwarder, which
 * drops null messages and null roots so the caller only sees non-null values. When offline,
 * loadPromotions does nothing and the caller gets no callback.
 */
package app.promotion

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.CalendarApplication
import com.bravalia.hindicalender.Utilis.Utils
import com.bravalia.hindicalender.bakthi_store.promotion.data.Root

class PromotionViewModel(application: Application) : AndroidViewModel(application) {
  
  class ResponseForwarder(private val listener: PromotionListener) : PromotionListener {
    override fun onError(message: String?) {
      message?.let { listener.onError(it) }
    }

    override fun onSuccess(root: Root?) {
      root?.let { listener.onSuccess(it) }
    }
  }

  fun loadPromotions(responseListener: PromotionListener) {
    if (Utils.isOnline(CalendarApplication.getInstance())) {
      PromotionRepository.getInstance()?.fetchPromotions(ResponseForwarder(responseListener))
    }
  }
}
