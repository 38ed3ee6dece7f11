package com.facebook.ads;

import android.content.Context;

/** Stand-in for Audience Network's native banner ad: placeholder texts for the app to show (see Ad). */
public class NativeBannerAd implements Ad {
    private final String placementId;
    private boolean loaded;

    public NativeBannerAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public boolean isAdLoaded() {
        return loaded;
    }

    @Override
    public void destroy() {
        loaded = false;
    }

    /**
     * These are fixed placeholder texts, returned even before a load; Audience Network gives the
     * loaded ad's own advertiser and call to action.
     */
    public String getAdvertiserName() {
        return "Advertiser";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        StandIn.load(this, config.listener, () -> loaded = true);
    }

    public static final class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }

    public static final class NativeLoadAdConfig {
        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }
}
