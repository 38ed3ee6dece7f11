package com.bravalia.hindicalender.Utilis;

/** The app's view and text helpers. */
public class UiUtils {

    // ---- calendar ----

    /** Replaces the digits of any script (Gujarati, Devanagari...) with 0-9. */
    public static String changeLocalToEnglishNumber(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            out.append(Character.isDigit(c) ? (char) ('0' + Character.digit(c, 10)) : c);
        }
        return out.toString();
    }

    // ---- social events ----

    /** Colours the attending-status box by the status: green attending, amber may be, red not attending. */
    public static void setEventStatusLayoutBg(String status, android.view.View layout) {
        int colour = "attending".equals(status) ? com.panchang.gujaraticalender.R.color.status_attending
                : "may be attending".equals(status) ? com.panchang.gujaraticalender.R.color.status_maybe
                : com.panchang.gujaraticalender.R.color.status_not;
        layout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(layout.getContext(), colour));
    }
}
