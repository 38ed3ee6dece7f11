/*
 * Manages banner, native, interstitial and rewarded ads for one host Activity. It picks Google
 * Mobile Ads or Facebook Audience Network from an ad-priority integer stored in preferences, and
 * many entry points return early when offline or when the user is pro. Interstitial state is
 * shared between the interstitialReady and interstitialLoading flags and the
 * AdHostActivity.interstitialAd field, so the loaded ad lives on the activity rather than on this
 * manager. showInterstitial either shows a ready ad (directly or after a two-second progress
 * dialog) or dismisses its callback and starts a load. Rewarded ads are cached in rewardedAd, and
 * when none is cached loadRewardedOrFallback requests one or reports a fallback.
 */
package ads

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import app.ui.res.AdHostActivity
import com.CalendarApplication
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.AdChoicesView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.bravalia.hindicalender.Utilis.PreferenceUtills
import com.bravalia.hindicalender.Utilis.RemoteConfigUtil
import com.bravalia.hindicalender.Utilis.Utils
import com.panchang.gujaraticalender.R
import adhelper.BannerFallbackListener
import adhelper.FacebookInterstitialLoader
import adhelper.InterstitialListener
import adhelper.RewardListener
import premium.ProStatusManager
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The constructor casts context to Activity for the progress dialog owner, so a non-Activity
 * context throws ClassCastException during construction.
 */
class AdManager(val context: Context) {
    /**
     * Set true only in onAdLoaded and false on load failure or cast failure; while true,
     * loadInterstitial returns without requesting a new ad.
     */
    var interstitialReady = false
    /**
     * True from the moment InterstitialAd.load is issued until either load callback runs;
     * showInterstitial reads it so it does not start a second concurrent load.
     */
    var interstitialLoading = false
    /**
     * Read by both show methods; loadRewardedAd issues a request only while this is null.
     */
    var rewardedAd: RewardedAd? = null
    /**
     * Read again in init, so the value used for loads is the one fetched at construction time.
     */
    private var interstitialAdId = RemoteConfigUtil.getInstance().getGOOGLE_FULL_AD_ID()
    /**
     * When true, a ready interstitial is shown through the progress dialog and two-second delay;
     * when false, it is shown at once by showInterstitialIfReady.
     */
    var progressEnabled = true
        private set
    /**
     * Compared with the type argument of the native-ad methods to choose the larger layouts and
     * the media view.
     */
    private val panchangType = "Panchang"
    /**
     * Kept as a single instance so releaseProgressAd can cancel exactly this pending task with
     * removeCallbacks.
     */
    private val delayedShowTask = Runnable { dismissProgressAndShowAd(this@AdManager) }
    /**
     * Bound to the main looper so the delayed show runs on the UI thread, where dialogs and ad
     * show calls must happen.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val adRequest = AdRequest.Builder().build()
    private var loadCount = 0
    /**
     * Replaced on every showInterstitial call and cleared by releaseProgressAd;
     * showInterstitialIfReady calls it when no ad is available.
     */
    var dismissCallback: DismissCallback? = null
        private set
    /**
     * Set to null by releaseProgressAd; the show paths dereference it with !!, so they are only
     * usable before release.
     */
    private var progressDialog: ProgressDialog? = null

    init {
        interstitialAdId = RemoteConfigUtil.getInstance().getGOOGLE_FULL_AD_ID()
        progressDialog = ProgressDialog(context)
        // The owner activity is how dismissProgressAndShowAd later finds the AdHostActivity that
        // holds the interstitial.
        progressDialog!!.setOwnerActivity(context as Activity)
        progressDialog!!.setMessage("Loading Ad ..")
    }

    companion object {
        /**
         * Starts Mobile Ads SDK initialization; the completion handler receives the status but
         * does nothing with it.
         */
        fun initMobileAds(context: Context) {
            MobileAds.initialize(context) { initializationStatus: InitializationStatus ->
                onInitComplete(
                    initializationStatus
                )
            }
        }

        private fun onInitComplete(initializationStatus: InitializationStatus) {}
    }

    /**
     * Converts screen width to dp for an anchored adaptive banner, e.g. 1080 px at density 2.75
     * gives 392.7, truncated to 392 dp.
     */
    private fun getAdSize(context: Context, activity: Activity): AdSize {
        val display: Display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density
        val adWidth = (widthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }

    /**
     * Runs two seconds after showProgressThenAd. The dialog is dismissed only while the owner
     * activity is alive, to avoid touching a finished activity's window. The activity's
     * interstitial is then shown if present; otherwise a new load starts and the dismiss callback
     * is not called.
     */
    private fun dismissProgressAndShowAd(manager: AdManager) {

        val activity = manager.progressDialog!!.ownerActivity as AdHostActivity?

        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            if (manager.progressDialog != null && manager.progressDialog!!.isShowing()
            ) {
                manager.progressDialog!!.dismiss()
            }
        }
        if (activity != null) {
            val interstitialAd = activity.interstitialAd
            if (interstitialAd != null) {
                interstitialAd.show(activity)
            } else {
                manager.loadInterstitial(activity)
            }
        }
    }

    /**
     * The dialog is made non-cancelable so the user cannot close it before the delayed task shows
     * the ad.
     */
    private fun showProgressThenAd() {
        progressDialog!!.show()
        progressDialog!!.setCancelable(false)
        handler.postDelayed(delayedShowTask, 2000)
    }

    /**
     * Shows the activity's interstitial and immediately calls loadInterstitial, which only
     * requests again if interstitialReady has already been cleared. With no ad, it starts a load
     * and releases the caller through dismissCallback.
     */
    private fun showInterstitialIfReady(activity: Activity?) {
        if ((activity as AdHostActivity).interstitialAd != null) {
            activity.interstitialAd?.show(activity)
            loadInterstitial(activity)
        } else {
            loadInterstitial(activity)
            if (dismissCallback != null) dismissCallback!!.dismiss()
        }
    }

    /**
     * Loads with an empty listener and sets neither ad unit nor size, so the AdView must already
     * carry both, e.g. from its layout.
     */
    fun loadBannerAd(s: String?, adview: AdView, parentLayout: ViewGroup) {
        if (!Utils.isOnline(context)) {
            // no internet -> do nothing
            return
        }
        if (ProStatusManager.getInstance(context).isPro()) {
            return
        }
        val request = AdRequest.Builder()
            .build()
        adview.loadAd(request)
        adview.adListener = object : AdListener() {}
    }

    /**
     * Priorities 2 and 4 use Facebook native banners; every other value, including unknown ones,
     * uses AdMob.
     */
    fun showNativeAd(nativeLayItem: LinearLayout, activity: Activity, type: String) {
        when (PreferenceUtills.getInstance(context).getAdPriority()) {
            2, 4 -> showFacebookNativeAd(nativeLayItem, activity, type)
            else -> showAdmobNativeAd(nativeLayItem, activity, type)
        }
    }

    /**
     * Panchang inflates without a parent; other types inflate against nativeLayItem with
     * attachToRoot false, so they get its layout params. The pro and offline returns happen before
     * addView, so nothing is attached in those cases. When loading, the layout is added right
     * after loadAd is issued, so it shows the loading label until FacebookNativeListener handles
     * the result.
     */
    fun showFacebookNativeAd(nativeLayItem: LinearLayout, activity: Activity, type: String) {
        val nativeAdLayout: View
        if (type == panchangType) {
            nativeAdLayout = activity.layoutInflater.inflate(R.layout.panchang_native_ad_1, null)
        } else nativeAdLayout = activity.layoutInflater.inflate(
            R.layout.fbk_native_ad,
            nativeLayItem,
            false
        )
        val nativeAddView: View? = nativeAdLayout.findViewById(R.id.native_banner_ad_container)
        val tvAddLoading: TextView = nativeAdLayout.findViewById(R.id.tv_add_loading)
        tvAddLoading.visibility = View.VISIBLE
        nativeAddView?.visibility = View.GONE
        if (ProStatusManager.getInstance(activity).isPro()
        ) return
        if (!Utils.isOnline(activity)) {
            nativeAddView?.visibility = View.GONE
            tvAddLoading.visibility = View.GONE
            return
        }
        val nativeBannerAd = NativeBannerAd(
            activity,
            RemoteConfigUtil.getInstance().getFACEBOOK_NATIVE_AD_ID()
        )

        val adListener: NativeAdListener = FacebookNativeListener(
            nativeLayItem,
            nativeAddView,
            tvAddLoading,
            this,
            activity,
            type,
            nativeBannerAd,
            nativeAdLayout
        )
        val loadAdConfig = nativeBannerAd.buildLoadAdConfig().withAdListener(adListener).build()
        nativeBannerAd.loadAd(loadAdConfig)
        nativeLayItem.addView(nativeAdLayout)
    }

    interface DismissCallback {
        fun dismiss()
    }

    /**
     * Unlike the Facebook path, this makes nativeLayItem visible before the pro and offline
     * checks. The loader is built with the manager's context, not the activity argument. Loaded
     * ads go to populateNativeAd and failures go to AdmobNativeListener.
     */
    fun showAdmobNativeAd(nativeLayItem: LinearLayout, activity: Activity, type: String) {
        nativeLayItem.visibility = View.VISIBLE
        val adView: View
        if (type == panchangType) adView = activity.layoutInflater.inflate(
            R.layout.medium_native_ad_temp,
            null
        ) else adView = activity.layoutInflater.inflate(R.layout.small_native_ad, nativeLayItem, false)
        val addView: NativeAdView = adView.findViewById(R.id.view_add)
        val tvAddLoading: TextView = adView.findViewById(R.id.tv_add_loading)
        tvAddLoading.visibility = View.VISIBLE
        addView.visibility = View.GONE
        addView.adChoicesView = AdChoicesView(activity)
        if (ProStatusManager.getInstance(addView.context).isPro()
        ) return
        if (!Utils.isOnline(addView.context)) {
            addView.visibility = View.GONE
            tvAddLoading.visibility = View.GONE
            return
        }
        Log.e("nativeAd", "in")
        val adLoader = AdLoader.Builder(
            context,
            RemoteConfigUtil.getInstance().getGOOGLE_NATIVE_AD_ID()
        )
            .forNativeAd { nativeAd: NativeAd ->
                populateNativeAd(
                    tvAddLoading,
                    addView, activity, type, this, nativeAd
                )
            }
            .withAdListener(
                AdmobNativeListener(
                    nativeLayItem, addView, tvAddLoading,
                    this, activity, type
                )
            )
            .build()
        adLoader.loadAd(AdRequest.Builder().build())
        nativeLayItem.addView(adView)
    }

    /**
     * The loading label is hidden and the ad view shown before the destroyed-activity check, so a
     * destroyed activity still ends with the label hidden while the ad itself is released.
     */
    private fun populateNativeAd(
        tvAddLoading: TextView, adView: NativeAdView,
        activity: Activity, type: String, manager: AdManager, nativeAd: NativeAd
    ) {
        tvAddLoading.visibility = View.GONE
        adView.visibility = View.VISIBLE

        if (activity.isDestroyed()) {
            nativeAd.destroy()
            return
        }
        val ratingBar = adView.findViewById<RatingBar>(R.id.rating_bar)

        // A missing star rating hides the bar entirely rather than showing zero stars.
        if (nativeAd.starRating != null) {
            ratingBar.visibility = View.VISIBLE
            ratingBar.rating = nativeAd.starRating!!.toFloat()
        } else {
            ratingBar.visibility = View.GONE
        }
        // Only the Panchang layout gets a media view bound; other types show only text, icon and
        // button assets.
        if (type == manager.panchangType) {
            val mediaView = adView.findViewById<MediaView>(R.id.media_view)
            adView.mediaView = mediaView
            if (nativeAd.mediaContent != null) {
                mediaView.visibility = View.VISIBLE
                mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY)
                mediaView.setMediaContent(nativeAd.mediaContent)
            } else mediaView.visibility = View.GONE
        }
        // Registering the whole ad view as the call-to-action view makes a tap anywhere on it
        // count as an ad click.
        adView.callToActionView = adView
        val button = adView.findViewById<Button>(R.id.ad_call_to_action)

        // These assets aren't guaranteed to be in every native ad, so it's important
        // to check before trying to display them.
        if (nativeAd.advertiser != null) {
            // The headline is appended with no separator, e.g. advertiser "Acme" and headline
            // "Daily News" display as "AcmeDaily News", and the headline is not shown at all when
            // the advertiser is null.
            val advertiser = adView.findViewById<TextView>(R.id.ad_advertiser)
            advertiser.text = nativeAd.advertiser
            advertiser.append(nativeAd.headline)
        }

        if (nativeAd.body != null) {
            adView.findViewById<TextView>(R.id.ad_body).text = nativeAd.body
        }
        if (nativeAd.icon != null) {
            (adView.findViewById<ImageView>(R.id.ad_app_icon))
                .setImageDrawable(nativeAd.icon!!.drawable)
        }
        if (nativeAd.callToAction == null) {
            // INVISIBLE rather than GONE keeps the button's space so the layout does not shift.
            button.visibility = View.INVISIBLE
        } else {
            button.visibility = View.VISIBLE
            button.text = nativeAd.callToAction
        }


        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd)
    }

    /**
     * isRewarded is a per-call flag set by the show-time reward callback and handed to
     * RewardDismissCallback, so each show has its own earned state.
     */
    fun kundaliRewardAd(activity: Activity, listener: RewardListener?) {
        val isRewarded = AtomicBoolean(false)
        val adUnitID = RemoteConfigUtil.getInstance()
            .getGOOGLE_KUNDALI_REWARD_AD_ID()
        val adRequest = AdRequest.Builder().build()
        if (activity.isFinishing) return
        if (rewardedAd != null) {
            // The full-screen callback is attached before show so that dismissal and failure
            // events for this showing reach it.
            rewardedAd!!.fullScreenContentCallback =
                RewardDismissCallback(listener, isRewarded, this, activity)
            rewardedAd!!.show(activity) { rewardItem -> markRewardEarnedFromShow(isRewarded, rewardItem) }
        } else {
            // With no cached ad, a load is attempted: a loaded ad is shown, and offline or a failed
            // load tells the listener to fall back, once. Type 1 marks this path and type 0 marks
            // showRewardAd.
            loadRewardedOrFallback(activity, listener, 1)
        }
    }

    /**
     * Only records that a reward was earned; the reward type and amount are ignored.
     */
    private fun markRewardEarnedFromShow(isRewarded: AtomicBoolean, rewardItem: RewardItem) {
        isRewarded.set(true)
    }

    /**
     * Same flow as kundaliRewardAd but with RewardTapCallback for the cached ad and fallback type
     * 0.
     */
    fun showRewardAd(activity: Activity, listener: RewardListener?) {
        val isRewarded = AtomicBoolean(false)
        if (activity.isFinishing) return
        if (rewardedAd != null) {
            rewardedAd!!.fullScreenContentCallback =
                RewardTapCallback(listener, isRewarded, this, activity)
            rewardedAd!!.show(activity) { rewardItem -> markRewardEarnedFromTap(isRewarded, rewardItem) }
        } else {
            loadRewardedOrFallback(activity, listener, 0)
        }
    }

    private fun markRewardEarnedFromTap(isRewarded: AtomicBoolean, rewardItem: RewardItem) {
        isRewarded.set(true)
    }

    /**
     * Whichever show path triggers it, the Kundali reward unit ID is used, and the load runs on
     * the application context rather than the activity. Nothing is requested while an ad is
     * already cached.
     */
    fun loadRewardedAd(activity: Activity, context: Context, listener1: RewardListener) {
        val adUnitID = RemoteConfigUtil.getInstance()
            .getGOOGLE_KUNDALI_REWARD_AD_ID()

        if (rewardedAd == null) {
            val adRequest = AdRequest.Builder().build()
            RewardedAd.load(
                CalendarApplication.getContext(),
                adUnitID,
                adRequest,
                RewardLoadCallback(listener1, activity, this)
            )
        }
    }

    /**
     * Cancels a pending delayed show so dismissProgressAndShowAd cannot run after release, and
     * drops the callback and dialog references.
     */
    fun releaseProgressAd() {
        handler.removeCallbacks(delayedShowTask)
        dismissCallback = null
        progressDialog = null
    }

    /**
     * Online, it loads through a RewardRetryListener that carries type for later handling;
     * offline, it calls onFallback with the fb_tag string and the same type. A type other than 0
     * or 1 produces no callback offline.
     */
    fun loadRewardedOrFallback(activity: Activity, fallbackListener: RewardListener?, type: Int) {
        if (Utils.isOnline(activity)) {
            val appContext = CalendarApplication.getContext()
            loadRewardedAd(activity, appContext, RewardRetryListener(type, this, activity, fallbackListener))
        } else {
            when (type) {
                0 -> fallbackListener?.onFallback(activity.getString(R.string.fb_tag), 0)
                1 -> fallbackListener?.onFallback(activity.getString(R.string.fb_tag), 1)
            }
        }
    }

    fun showInterstitial(activity: Activity?, callback: DismissCallback?) {
        // Stored first so showInterstitialIfReady, reached later on this path, can release the
        // caller.
        dismissCallback = callback
        if (Utils.isOnline(context) &&
            !ProStatusManager.getInstance(context).isPro()
        ) {
            when (PreferenceUtills.getInstance(context).getAdPriority()) {
                // Facebook is tried first for priorities 2 and 4; onResult is empty, and on error
                // only priority 2 continues to the AdMob logic.
                2, 4 -> FacebookInterstitialLoader(activity).load(
                    activity, "Fb",
                    object : InterstitialListener {
                        override fun onResult(result: Boolean) {}

                        override fun onError(error: String?) {
                            if (PreferenceUtills.getInstance(context).getAdPriority() == 2) {
                                if (interstitialReady) {
                                    if (progressEnabled) {
                                        showProgressThenAd()
                                    } else {
                                        showInterstitialIfReady(activity)
                                    }
                                } else if (!interstitialLoading) {
                                    callback?.dismiss()
                                    loadInterstitial(activity)
                                } else {
                                    callback?.dismiss()
                                }
                            }
                        }
                    })

                else -> {
                    // Ready leads to showing, via the dialog or directly. Not ready and idle
                    // releases the caller and starts a load so a later call can show. A load
                    // already in flight just releases the caller.
                    if (interstitialReady) {
                        if (progressEnabled) {
                            showProgressThenAd()
                        } else {
                            showInterstitialIfReady(activity)
                        }
                    } else if (!interstitialLoading) {
                        callback?.dismiss()
                        loadInterstitial(activity)
                    } else {
                        callback?.dismiss()
                    }
                }
            }
        } else {
            // Offline or pro users are released immediately with no ad.
            callback?.dismiss()
        }
    }

    /**
     * Returns at once while an ad is ready, so repeated calls never replace a loaded interstitial.
     */
    fun loadInterstitial(activityContext: Context?) {
        if (interstitialReady) {
            return
        }
        val adRequest = AdRequest.Builder().build()
        val hostActivity: AdHostActivity
        try {
            hostActivity = activityContext as AdHostActivity
        } catch (e: ClassCastException) {
            // A context that is not an AdHostActivity cannot hold the ad, so the load is skipped.
            interstitialReady = false
            return
        }
        interstitialLoading = true
        InterstitialAd.load(
            hostActivity, interstitialAdId, adRequest,
            object : InterstitialAdLoadCallback() {
                // The ad is stored on the activity where the show paths look for it, and
                // InterstitialFullScreenCallback is attached before any show.
                override fun onAdLoaded(currentInterstitial: InterstitialAd) {
                    interstitialReady = true
                    hostActivity.interstitialAd = currentInterstitial
                    currentInterstitial.fullScreenContentCallback = InterstitialFullScreenCallback(
                        hostActivity, this@AdManager, activityContext
                    )
                    interstitialLoading = false
                }

                // Only priority 1 falls back to a Facebook interstitial. State is cleared for
                // every priority so the next showInterstitial call can start a new load.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    if (PreferenceUtills.getInstance(activityContext).getAdPriority() == 1) {
                        FacebookInterstitialLoader(activityContext as Activity).load(
                            activityContext, "Fb",
                            FacebookFallbackListener()
                        )
                    }

                    interstitialReady = false
                    interstitialLoading = false
                    hostActivity.interstitialAd = null
                }
            })
    }

    /**
     * Priorities 1 and 3 load AdMob with the given adId, and a failure falls back to Facebook only
     * for priority 1. Priorities 2 and 4 start with Facebook. Other values load AdMob without
     * setting the ad unit.
     */
    fun loadBanner(activity: Activity, adview: AdView, adId: String, adContainer: FrameLayout) {
        when (PreferenceUtills.getInstance(context).getAdPriority()) {
            1, 3 -> {
                // Set the adId on the AdView first
                adview.setAdUnitId(adId)
                adview.setAdSize(getAdSize(adview.context, activity))
                val request = AdRequest.Builder().build()
                adview.adListener = object : AdListener() {
                    override fun onAdLoaded() {}
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        if (PreferenceUtills.getInstance(context).getAdPriority() == 1) {
                            // BannerFallbackTwo receives the container and AdView if the Facebook
                            // banner also fails.
                            loadFacebookBanner(adContainer, BannerFallbackTwo(), adview, activity)
                        }
                    }

                    override fun onAdOpened() {}
                    override fun onAdClicked() {}
                    override fun onAdClosed() {}
                    override fun onAdImpression() {}
                }
                adview.loadAd(request)
            }

            2, 4 -> {
                // If the Facebook banner fails and the priority is 2, the container's Facebook
                // view is removed and the AdMob view is inserted, configured and loaded in its
                // place.
                loadFacebookBanner(adContainer, object : BannerFallbackListener {
                    override fun fallback(layout: FrameLayout?, fallback: String?, view: AdView?) {
                        if (PreferenceUtills.getInstance(context).getAdPriority() == 2) {
                            if (adContainer.childCount > 0) adContainer.removeAllViews()
                            adContainer.addView(view)
                            view?.setAdUnitId(adId)
                            view?.let { it.setAdSize(getAdSize(it.context, activity)) }
                            val request = AdRequest.Builder().build()
                            view?.loadAd(request)
                        }
                    }
                }, adview, activity)
                return
            }

            else -> {
                // No ad unit is set here, so this branch relies on the AdView already having one.
                adview.setAdSize(getAdSize(adview.context, activity))
                val request = AdRequest.Builder().build()
                adview.adListener = object : AdListener() {
                    override fun onAdLoaded() {}
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        if (PreferenceUtills.getInstance(context).getAdPriority() == 1) {
                            loadFacebookBanner(adContainer, DefaultBannerFallback(), adview, activity)
                        }
                    }

                    override fun onAdOpened() {}
                    override fun onAdClicked() {}
                    override fun onAdClosed() {}
                    override fun onAdImpression() {}
                }
                adview.loadAd(request)
            }
        }
    }

    /**
     * Exits early when offline or pro without calling the listener. The Facebook view uses the
     * application context and a 50 dp banner height. On error, the listener gets the container,
     * the google_tag string and the original AdView, and decides whether to swap AdMob in.
     */
    fun loadFacebookBanner(
        adContainer: FrameLayout,
        listener: BannerFallbackListener?,
        adview: AdView,
        activity: Activity?
    ) {
        if (!Utils.isOnline(CalendarApplication.getContext())) return
        if (ProStatusManager.getInstance(CalendarApplication.getContext()).isPro()) return

        // --- Facebook adView setup ---
        val desiredFbSize = com.facebook.ads.AdSize.BANNER_HEIGHT_50

        val fbAdView = com.facebook.ads.AdView(
            CalendarApplication.getContext(),
            RemoteConfigUtil.getInstance().getFACEBOOK_BANNER_AD_ID(),
            desiredFbSize
        )


        // A FrameLayout stacks children, so any previous banner, including the AdMob view, is
        // removed before the Facebook view takes the slot.
        if (adContainer.childCount > 0) {
            adContainer.removeAllViews()
        }
        adContainer.addView(fbAdView)

        // Load FB ad
        fbAdView.loadAd(
            fbAdView.buildLoadAdConfig()
                .withAdListener(object : com.facebook.ads.AdListener {
                    override fun onError(ad: Ad?, adError: AdError?) {
                        listener?.fallback(
                            adContainer,
                            CalendarApplication
                                .getContext()
                                .getString(R.string.google_tag),
                            adview
                        )
                    }

                    override fun onAdLoaded(ad: Ad?) {
                        // No-op, fbAdView is already visible
                    }

                    override fun onAdClicked(ad: Ad?) {}
                    override fun onLoggingImpression(ad: Ad?) {}
                })
                .build()
        )
    }
}
