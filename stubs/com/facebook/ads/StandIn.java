package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/** Shared part of the Audience Network stand-in (see Ad): loading an ad and its placeholder. */
final class StandIn {
    private StandIn() {
    }

    /** Loads an ad for the placement on the main thread: the listener hears onAdLoaded or onError. */
    static void load(Ad ad, AdListener listener, Runnable onLoaded) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            String id = ad.getPlacementId();
            if (id == null || !id.matches("\\d+_\\d+")) {
                if (listener != null) listener.onError(ad, new AdError(AdError.INVALID_PLACEMENT_ERROR_CODE, "Invalid placement ID: " + id));
                return;
            }
            onLoaded.run();
            if (listener != null) {
                listener.onAdLoaded(ad);
                // The impression is logged right after loading, before anything is shown; Audience
                // Network logs it when the ad appears on screen.
                listener.onLoggingImpression(ad);
            }
        });
    }

    /** The placeholder that stands where an ad would be. */
    static TextView placeholder(Context context) {
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(Color.rgb(0x1E, 0x3A, 0x8A));
        return label;
    }
}
