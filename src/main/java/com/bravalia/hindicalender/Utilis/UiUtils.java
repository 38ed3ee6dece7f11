/*
 * Static helpers with no shared state. The screenshot helper draws the window's root view into a
 * bitmap and passes it to Utils.shareLink with the app name.
 */
package com.bravalia.hindicalender.Utilis;

/** The app's view and text helpers. */
public class UiUtils {

    // ---- home and its screens ----

    /** Shares what the screen shows, as an image. */
    public static void takeScreenShotDisplayAndShare(android.app.Activity activity) {
        if (activity == null) return;
        android.view.View screen = activity.getWindow().getDecorView().getRootView();
        // A view that has not been laid out has zero size, and createBitmap rejects a zero width
        // or height with IllegalArgumentException, so the share is dropped quietly instead.
        if (screen.getWidth() == 0 || screen.getHeight() == 0) return;
        // ARGB_8888 uses 4 bytes per pixel: a 1080 by 2400 screen needs 10,368,000 bytes, about 10
        // MB.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(bitmap));
        Utils.shareLink(activity, activity.getString(com.panchang.gujaraticalender.R.string.app_name), bitmap);
    }

    /** Marks the active of two tabs, and the other as not active. */
    public static void highlateDrawble(android.widget.TextView active, android.widget.TextView inactive) {
        active.setBackgroundResource(com.panchang.gujaraticalender.R.drawable.corner_border);
        active.setTextColor(android.graphics.Color.WHITE);
        inactive.setBackgroundResource(com.panchang.gujaraticalender.R.drawable.white_corner_border);
        inactive.setTextColor(android.graphics.Color.BLACK);
    }

    // ---- calendar ----

    /** Replaces the digits of any script (Gujarati, Devanagari...) with 0-9. */
    public static String changeLocalToEnglishNumber(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Character.isDigit accepts any Unicode decimal digit and Character.digit gives its
            // value, so the Gujarati digit five becomes '5'. ASCII digits and other characters
            // pass through unchanged. text must not be null.
            out.append(Character.isDigit(c) ? (char) ('0' + Character.digit(c, 10)) : c);
        }
        return out.toString();
    }

    // ---- social events ----

    /** Colours the attending-status box by the status: green attending, amber may be, red not attending. */
    public static void setEventStatusLayoutBg(String status, android.view.View layout) {
        // The match is exact and case-sensitive on these English texts; any other status, null
        // included, gets the not-attending colour.
        int colour = "attending".equals(status) ? com.panchang.gujaraticalender.R.color.status_attending
                : "may be attending".equals(status) ? com.panchang.gujaraticalender.R.color.status_maybe
                : com.panchang.gujaraticalender.R.color.status_not;
        layout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(layout.getContext(), colour));
    }
}
