package com.facebook.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Stand-in for Audience Network's banner view: a loaded banner is a plain placeholder (see Ad). */
public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private boolean loaded;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
        setMinimumHeight(size.getHeight());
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
        removeAllViews();
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(AdViewLoadConfig config) {
        // No ad is fetched: a valid placement ID gets a placeholder label filling the banner, and
        // an invalid one gets an error; both are posted to the main thread.
        StandIn.load(this, config.listener, () -> {
            loaded = true;
            removeAllViews();
            TextView label = StandIn.placeholder(getContext());
            label.setGravity(Gravity.CENTER);
            addView(label, new LayoutParams(-1, -1));
        });
    }

    public static final class AdViewLoadConfigBuilder {
        private AdListener listener;

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(listener);
        }
    }

    public static final class AdViewLoadConfig {
        final AdListener listener;

        AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }
}
