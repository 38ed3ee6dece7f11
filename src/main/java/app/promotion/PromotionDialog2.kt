/*
 * Shows a promotion popup as soon as it is constructed, loads the promotion list through
 * PromotionRepository in onCreate, and then either binds one item or closes itself. The fetch
 * result goes to onSuccess or onError, then through the PromotionSlot object, and onto the
 * AppExecutors main-thread executor before bindPromotion touches any views. The item shown rotates
 * with an index kept in PreferenceUtills, which advances after each successful load. Image and
 * button clicks open BharathCalendarShop with the item's link when online, and each click path
 * ends by dismissing.
 */
package app.promotion

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.CalendarApplication
import com.bumptech.glide.Glide
import com.bravalia.hindicalender.BharathCalendarShop
import com.bravalia.hindicalender.Utilis.Analytics
import com.bravalia.hindicalender.Utilis.PreferenceUtills
import com.bravalia.hindicalender.Utilis.Utils
import com.bravalia.hindicalender.bakthi_store.promotion.data.Data
import com.bravalia.hindicalender.bakthi_store.promotion.data.Root
import com.panchang.gujaraticalender.R
import java.util.Objects
import executors.AppExecutors

class PromotionDialog2(activity: Activity) : Dialog(activity) {
  private val activity: Activity = activity
  private lateinit var slot: PromotionSlot

  init {
    // Calling show() here runs onCreate, so the fetch starts during construction and callers only
    // need to create the dialog.
    show()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    setContentView(R.layout.bakthi_promotion_dialog)
    // Back press and outside touches do not close it. Only the cancel icon, the clicks, an
    // inactive promotion, a failed load or detaching dismiss it.
    setCancelable(false)

    // slot must be assigned before fetchPromotions below, because the lateinit field is read from
    // its callbacks.
    slot = object : PromotionSlot {
      override fun display(data: Data?) {
        AppExecutors.getInstance().mainThread().execute {
          showIfActive(data)
        }
      }

      private fun showIfActive(data: Data?) {
        // A null data makes the left side null, which never equals "true", so the dialog
        // dismisses.
        if (data?.is_active().equals("true")) {
          bindPromotion(data)
        } else {
          dismissIfShowing()
        }
      }
    }

    PromotionRepository.getInstance()?.fetchPromotions(object : PromotionListener {
      override fun onSuccess(root:  Root?) {
        root?.takeIf { !it.data.isNullOrEmpty() }?.let {
          // Show the promotion at the stored index, counted round the list, then advance the index
          // for next time
          if (PreferenceUtills.getInstance(activity).getShownBakthiPromotionIndex() == 0) {
            slot.display(it.data.get(0))
          } else {
            // Example: a stored index of 5 with three items gives 5 % 3 = 2, so the third item
            // shows and 6 is stored. An index of 0 picks the same item as 0 % size would.
            slot.display(it.data.get(PreferenceUtills.getInstance(activity).getShownBakthiPromotionIndex() % it.data.size))
          }
          PreferenceUtills.getInstance(activity).shownBakthiPromotionIndex(
            PreferenceUtills.getInstance(activity).getShownBakthiPromotionIndex() + 1
          )
        } ?: run {
          // A null root or an empty list goes to onError, so the stored index is not advanced.
          onError("")
        }
      }

      override fun onError(message: String?) {
        // Nothing is shown when loading fails, and the dialog closes once it has shown
        AppExecutors.getInstance().mainThread().execute {
          dismissIfShowing()
        }
      }
    })

  }

  override fun onDetachedFromWindow() {
    dismissIfShowing()
    super.onDetachedFromWindow()
  }

  private fun dismissIfShowing() {
    // The guard means repeated calls from the load callbacks, clicks and detaching only dismiss an
    // open dialog.
    if (isShowing) dismiss()
  }

  private fun bindPromotion(data: Data?) {
    // Views are looked up on each bind. The progress and content layouts are nullable, so a layout
    // without them still binds.
    val img_cancel: ImageView = findViewById(R.id.iv_cancel)
    val img_category: ImageView = findViewById(R.id.img_category)
   val tv_button: TextView = findViewById(R.id.tv_button)
    val ly_progress: LinearLayout? = findViewById(R.id.ly_progress)
    val ly_content: LinearLayout? = findViewById(R.id.ly_content)

    if (data == null || data.is_active() != "true")
      dismissIfShowing()

    if (data?.getBackground_url() != null) {
      Glide.with(CalendarApplication.getInstance()).load(data.getBackground_url()).into(img_category)
    }

    // Without a link, neither the image nor the button gets a click listener, and only the cancel
    // icon responds.
    if (data?.getLink_url() != null) {
      img_category.setOnClickListener { v -> onImageClick(data, v) }
      tv_button.setOnClickListener { v -> onButtonClick(data, v) }
    }

    img_cancel.setOnClickListener { v -> onCancelClick(v) }

    ly_progress?.visibility = View.GONE
    ly_content?.visibility = View.VISIBLE
  } 

  override fun onStart() {
    super.onStart()
    // Widens the window to the full screen width with content height; requireNonNull throws if the
    // dialog has no window.
    Objects.requireNonNull(window).setLayout(
      WindowManager.LayoutParams.MATCH_PARENT,
      WindowManager.LayoutParams.WRAP_CONTENT
    )
  }
  private fun onImageClick( data: Data?, v: View) {
    // When offline, a toast takes the place of the shop screen, but the dialog still closes below.
    if (Utils.isOnline(activity)) {
      Analytics.getInstance().logClick(2, "fa_bhakti_popup_click")
      val url = data?.getLink_url()
      val intent = Intent(activity, BharathCalendarShop::class.java)
      intent.putExtra("url", url)
      activity.startActivity(intent)
    } else {
      Toast.makeText(activity, activity.getString(R.string.no_net_des), Toast.LENGTH_SHORT).show()
    }
    dismiss()
  }

  /**
   * Works like onImageClick: logs the click, opens the shop with the link extra when online, then
   * dismisses.
   */
  private fun onButtonClick(data: Data?, v: View) {
    if (Utils.isOnline(activity)) {
      Analytics.getInstance().logClick(2, "fa_bhakti_popup_click")
      val url = data?.getLink_url()
      val intent = Intent(activity, BharathCalendarShop::class.java)
      intent.putExtra("url", url)
      activity.startActivity(intent)
    } else {
      Toast.makeText(activity, activity.getString(R.string.no_net_des), Toast.LENGTH_SHORT).show()
    }
    dismiss()
  }

  private fun onCancelClick(v: View) {
    Analytics.getInstance().logClick(R.id.bt_cancel, "fa_bhakti_promotion_cancel_ click")
    dismiss()
  }

  companion object
}
