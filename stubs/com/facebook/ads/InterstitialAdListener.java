package com.facebook.ads;

/** Stand-in for Audience Network's interstitial listener (see Ad). */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
