/*
 * Callback contracts between the ad code and its callers, one for each ad kind: rewarded, Facebook
 * interstitial and banner fallback.
 */
package adhelper

import android.widget.FrameLayout
import com.google.android.gms.ads.AdView

/** Hears how a rewarded ad ended: the reward of [type] (0 horoscope, 1 kundali) was earned, or there is none to show. */
interface RewardListener {
    /**
     * Besides 0 and 1, the rewarded load callback also sends -1 to mean an ad finished loading.
     */
    fun onRewardResult(type: Int)

    fun onFallback(tag: String, type: Int)
}

/** Hears how a Facebook interstitial ended: shown, or failed with its error. */
interface InterstitialListener {
    fun onResult(result: Boolean)

    fun onError(error: String?)
}

/** Called when a Facebook banner failed, with the AdMob view that may take its place. */
interface BannerFallbackListener {
    fun fallback(layout: FrameLayout?, fallback: String?, view: AdView?)
}
