package com.facebook.ads;

/** Stand-in for Audience Network's native-ad listener (see Ad). */
public interface NativeAdListener extends AdListener {
    /**
     * Has an empty default body here; in Audience Network this method is abstract and must be
     * implemented.
     */
    default void onMediaDownloaded(Ad ad) {
    }
}
