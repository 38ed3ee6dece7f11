package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import java.util.function.Consumer;

/**
 * Shared part of the stand-in for the Google Mobile Ads SDK (AdMob), which Maven Central does not
 * serve whole: there is no ad server, so an ad is a plain placeholder. A request is answered on
 * the main thread, as the SDK does; an ad unit ID that is not of the form
 * {@code ca-app-pub-<digits>/<digits>} fails as an invalid request.
 */
public final class StandIn {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final String DOMAIN = "com.google.android.gms.ads";

    private StandIn() {
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Answers a load request for the ad unit on the main thread: onFailed hears the error for an ID
     * the SDK would refuse, else onLoaded runs.
     */
    public static void load(String adUnitId, Consumer<LoadAdError> onFailed, Runnable onLoaded) {
        // Every valid ID loads, so the SDK's no-fill and network errors never arise. The outcome
        // runs on a later main-loop turn, even when load is called from the main thread.
        post(() -> {
            LoadAdError error = check(adUnitId);
            if (error != null) {
                onFailed.accept(error);
            } else {
                onLoaded.run();
            }
        });
    }

    /** The error for an ad unit ID the SDK would refuse, or null for a valid one. */
    private static LoadAdError check(String adUnitId) {
        if (adUnitId == null || !adUnitId.matches("ca-app-pub-\\d+/\\d+")) {
            return new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid ad unit ID: " + adUnitId, DOMAIN);
        }
        return null;
    }

    /** The placeholder that stands where an ad would be. */
    public static TextView placeholder(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x45, 0x5A, 0x64));
        view.setMinHeight(50);
        return view;
    }
}
