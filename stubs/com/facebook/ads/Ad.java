package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's ad (the SDK's ads are not served here: an ad is a plain
 * placeholder). Requests are answered on the main thread; a placement ID not of the form
 * {@code <digits>_<digits>} fails as the network refuses it.
 */
public interface Ad {
    String getPlacementId();

    boolean isAdLoaded();

    void destroy();
}
