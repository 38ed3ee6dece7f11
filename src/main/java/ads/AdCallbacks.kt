/*
 * Callback classes that connect the ad networks to AdManager. They write loaded or spent ads back
 * onto the manager, show or hide the ad views, and choose which fallback runs next. Native ads
 * chain between networks by the stored ad priority: with priority 1 an AdMob failure tries
 * Facebook, and with priority 2 a Facebook failure tries AdMob. A failure on the second network
 * therefore ends the chain instead of bouncing back. Rewarded ads go from load, to the retry
 * listener, to show, to the dismiss callback, sharing the manager's rewardedAd and an
 * AtomicBoolean that records whether the reward was earned.
 */
package ads

import adhelper.BannerFallbackListener
import adhelper.InterstitialListener
import adhelper.RewardListener
import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.res.AdHostActivity
import com.bravalia.hindicalender.Utilis.PreferenceUtills
import com.facebook.ads.Ad
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.panchang.gujaraticalender.R
import java.util.concurrent.atomic.AtomicBoolean

/** A Facebook native banner: shown in its layout once loaded; on an error, priority 2 falls back to AdMob. */
class FacebookNativeListener(
    private val nativeLayItem: LinearLayout,
    private val nativeAddView: View?,
    private val tvAddLoading: TextView,
    private val manager: AdManager,
    private val activity: Activity,
    private val type: String,
    private val nativeBannerAd: NativeBannerAd,
    private val nativeAdLayout: View
) : NativeAdListener {
    override fun onAdLoaded(ad: Ad?) {
        // Only this listener's own ad is filled in, and nothing is touched once the activity is
        // destroyed.
        if (ad !== nativeBannerAd || activity.isDestroyed) return
        tvAddLoading.visibility = View.GONE
        nativeAddView?.visibility = View.VISIBLE
        nativeAdLayout.findViewById<TextView>(R.id.native_ad_title).text = nativeBannerAd.advertiserName
        nativeAdLayout.findViewById<Button>(R.id.native_ad_call_to_action).text = nativeBannerAd.adCallToAction
    }

    override fun onError(ad: Ad?, adError: com.facebook.ads.AdError?) {
        // The failed Facebook layout is removed before any AdMob ad is added to the same
        // container.
        nativeLayItem.removeView(nativeAdLayout)
        if (PreferenceUtills.getInstance(activity).getAdPriority() == 2) {
            manager.showAdmobNativeAd(nativeLayItem, activity, type)
        }
    }

    override fun onAdClicked(ad: Ad?) {}

    override fun onLoggingImpression(ad: Ad?) {}
}

/** An AdMob native ad that failed: its views are hidden, and priority 1 falls back to Facebook. */
class AdmobNativeListener(
    private val nativeLayItem: LinearLayout,
    private val addView: NativeAdView,
    private val tvAddLoading: TextView,
    private val manager: AdManager,
    private val activity: Activity,
    private val type: String
) : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        addView.visibility = View.GONE
        tvAddLoading.visibility = View.GONE
        // The container is emptied so the Facebook ad does not sit beside the failed AdMob view.
        if (PreferenceUtills.getInstance(activity).getAdPriority() == 1) {
            nativeLayItem.removeAllViews()
            manager.showFacebookNativeAd(nativeLayItem, activity, type)
        }
    }
}

/**
 * The kundali rewarded ad (type 1): when it is dismissed, the listener hears the reward if it was
 * earned, else the fallback (closed early, or not shown).
 */
open class RewardDismissCallback(
    private val listener: RewardListener?,
    private val isRewarded: AtomicBoolean,
    private val manager: AdManager,
    private val activity: Activity,
    private val type: Int = 1
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        // A rewarded ad shows only once, so the manager's copy is dropped on either outcome.
        manager.rewardedAd = null
        // isRewarded is read only at dismissal, so it must be set before the ad closes. If it is
        // false here, for example when the ad was closed before the reward, the listener gets
        // onFallback with the same type.
        if (isRewarded.get()) {
            listener?.onRewardResult(type)
        } else {
            listener?.onFallback(activity.getString(R.string.fb_tag), type)
        }
    }

    override fun onAdFailedToShowFullScreenContent(error: com.google.android.gms.ads.AdError) {
        manager.rewardedAd = null
        listener?.onFallback(activity.getString(R.string.fb_tag), type)
    }
}

/** The horoscope rewarded ad (type 0); see [RewardDismissCallback]. */
class RewardTapCallback(listener: RewardListener?, isRewarded: AtomicBoolean, manager: AdManager, activity: Activity) :
    RewardDismissCallback(listener, isRewarded, manager, activity, 0)

/** A rewarded-ad load: a loaded ad is kept on the manager and reported ready (onRewardResult); a failure is a fallback. */
class RewardLoadCallback(
    private val listener: RewardListener,
    private val activity: Activity,
    private val manager: AdManager
) : RewardedAdLoadCallback() {
    override fun onAdLoaded(ad: RewardedAd) {
        manager.rewardedAd = ad
        // -1 is not a reward type. It marks a finished load, which RewardRetryListener turns into
        // a show call.
        listener.onRewardResult(-1)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        manager.rewardedAd = null
        listener.onFallback(activity.getString(R.string.fb_tag), -1)
    }
}

/** After a retried load: a ready ad is shown for [type]; a failure goes on to the caller's fallback. */
class RewardRetryListener(
    private val type: Int,
    private val manager: AdManager,
    private val activity: Activity,
    private val fallbackListener: RewardListener?
) : RewardListener {
    /**
     * The type argument is ignored in favour of this.type. A load reporting -1 shows the horoscope
     * ad when this.type is 0 and the kundali ad when it is 1; any other value does nothing.
     */
    override fun onRewardResult(type: Int) {
        // A finishing activity cannot host the ad, so the load result is dropped.
        if (activity.isFinishing) return
        when (this.type) {
            0 -> manager.showRewardAd(activity, fallbackListener)
            1 -> manager.kundaliRewardAd(activity, fallbackListener)
        }
    }

    override fun onFallback(tag: String, type: Int) {
        // The load's -1 is replaced by this.type so the caller learns which reward fell back.
        fallbackListener?.onFallback(tag, this.type)
    }
}

/** An interstitial that closed or could not show: the caller goes on, and the next one loads. */
class InterstitialFullScreenCallback(
    private val host: AdHostActivity,
    private val manager: AdManager,
    private val ctx: Context?
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() = done()

    override fun onAdFailedToShowFullScreenContent(error: com.google.android.gms.ads.AdError) = done()

    private fun done() {
        // Closing and failing to show both land here. The flags are cleared first so the spent ad
        // is not shown again, then the waiting caller continues, and then the next interstitial
        // starts loading.
        manager.interstitialReady = false
        host.interstitialAd = null
        manager.dismissCallback?.dismiss()
        manager.loadInterstitial(ctx)
    }
}

/** The Facebook interstitial tried after AdMob failed to load: nothing further to try, its outcome is only logged. */
class FacebookFallbackListener : InterstitialListener {
    override fun onResult(result: Boolean) {
        Log.d("AdManager", "Facebook interstitial shown")
    }

    override fun onError(error: String?) {
        Log.d("AdManager", "Facebook interstitial failed: $error")
    }
}

/** Both banner networks failed: the container is left empty. */
class BannerFallbackTwo : BannerFallbackListener {
    override fun fallback(layout: FrameLayout?, fallback: String?, view: AdView?) {
        // Leaves the banner container empty; the offered AdMob view is not used.
        layout?.removeAllViews()
    }
}

typealias DefaultBannerFallback = BannerFallbackTwo
