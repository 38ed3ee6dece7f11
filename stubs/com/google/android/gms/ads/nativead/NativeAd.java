package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

/** Stand-in for an AdMob native ad (see com.google.android.gms.ads.StandIn): placeholder texts, no rating. */
public class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    /** An ad image. */
    public static class Image {
        public Drawable getDrawable() {
            return new ColorDrawable(0xFF455A64);
        }
    }

    /**
     * The context is ignored; every ad returns the same fixed texts, icon and media, not a served
     * ad's assets.
     */
    public NativeAd(Context context) {
    }

    public String getHeadline() {
        return "Ad";
    }

    public String getBody() {
        return "An advertisement";
    }

    public String getAdvertiser() {
        return "Advertiser: ";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Double getStarRating() {
        return null;
    }

    public Image getIcon() {
        return new Image();
    }

    public MediaContent getMediaContent() {
        return new MediaContent();
    }

    public void destroy() {
    }
}
