package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.StandIn;

/**
 * Stand-in for AdMob's rewarded ad (see com.google.android.gms.ads.StandIn). Nobody can watch an
 * ad here, so a load reports that no ad could be loaded (no fill), unless a test has called
 * {@link #watchNextAd()}: then one ad loads, and showing it counts as watched to the end (the
 * reward is earned, then the ad is dismissed).
 */
public class RewardedAd {
    private static int watchedAds;
    private FullScreenContentCallback callback;
    private boolean shown;

    /** For tests: the next rewarded ad that loads will be watched to the end. */
    public static synchronized void watchNextAd() {
        watchedAds++;
    }

    private static synchronized boolean takeWatchedAd() {
        if (watchedAds == 0) return false;
        watchedAds--;
        return true;
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        StandIn.load(adUnitId, error -> callback.onAdFailedToLoad(error), () -> {
            if (takeWatchedAd()) {
                callback.onAdLoaded(new RewardedAd());
            } else {
                callback.onAdFailedToLoad(new LoadAdError(StandIn.ERROR_CODE_NO_FILL, "No fill", StandIn.DOMAIN));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (shown) {
            if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(0, "The ad was already shown", StandIn.DOMAIN));
            return;
        }
        shown = true;
        // No onAdImpression or onAdClicked is ever called here, though the SDK calls both on a
        // FullScreenContentCallback; the activity argument is ignored too.
        StandIn.post(() -> {
            if (callback != null) callback.onAdShowedFullScreenContent();
            listener.onUserEarnedReward(new RewardItem(1, "reward"));
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
