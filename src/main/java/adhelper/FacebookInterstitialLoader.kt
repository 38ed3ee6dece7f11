/*
 * Loads a Facebook interstitial and shows it as soon as it loads. The SDK's callbacks become the
 * listener's two outcomes: onResult after the user closes the ad, or onError otherwise.
 */
package adhelper

import android.app.Activity
import com.bravalia.hindicalender.Utilis.RemoteConfigUtil
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

/** Loads a Facebook interstitial and shows it once loaded, reporting the outcome to an [InterstitialListener]. */
class FacebookInterstitialLoader(private val activity: Activity?) {

    fun load(activity: Activity?, tag: String, listener: InterstitialListener) {
        // An activity passed here wins over the one given to the constructor. With neither,
        // onError is called at once and nothing loads.
        val host = activity ?: this.activity ?: return listener.onError("$tag: no activity")
        val ad = InterstitialAd(host, RemoteConfigUtil.getInstance().getFACEBOOK_FULL_AD_ID())
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(object : InterstitialAdListener {
            override fun onAdLoaded(loaded: Ad?) {
                // If show() returns false, the ad was loaded but not displayed, and that is
                // reported as an error carrying the tag.
                if (!ad.show()) listener.onError("$tag: not shown")
            }

            override fun onError(failed: Ad?, error: AdError?) {
                // The SDK's message may be null and is passed on unchanged.
                listener.onError(error?.errorMessage)
            }

            override fun onInterstitialDisplayed(shown: Ad?) {}

            override fun onInterstitialDismissed(dismissed: Ad?) {
                // The listener hears success only after dismissal, and then the ad is destroyed.
                listener.onResult(true)
                ad.destroy()
            }

            override fun onAdClicked(clicked: Ad?) {}

            override fun onLoggingImpression(logged: Ad?) {}
        }).build())
    }
}
