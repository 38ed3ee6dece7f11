package com.facebook.ads;

/** Stand-in for Audience Network's ad error (see Ad). */
public class AdError {
    public static final int NO_FILL_ERROR_CODE = 1001;
    public static final int INVALID_PLACEMENT_ERROR_CODE = 1011;
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }

    /** Loads an ad for the placement on the main thread: the listener hears onAdLoaded or onError. */
    static void load(Ad ad, AdListener listener, Runnable onLoaded) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            String id = ad.getPlacementId();
            if (id == null || !id.matches("\\d+_\\d+")) {
                if (listener != null) listener.onError(ad, new AdError(INVALID_PLACEMENT_ERROR_CODE, "Invalid placement ID: " + id));
                return;
            }
            onLoaded.run();
            if (listener != null) {
                listener.onAdLoaded(ad);
                listener.onLoggingImpression(ad);
            }
        });
    }
}
